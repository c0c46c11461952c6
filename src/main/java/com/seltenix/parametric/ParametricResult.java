/*
 * Holds the outcome of one parametric search and reads its documents from the PI service in
 * batches. The owning searcher and the server-side search handle must be set before fetch or
 * getPISearchInfo is called. fetch builds a batch-read request from the owner's collection fields,
 * the enum manager's sort spec and PI choices, and any field highlighters, then sends it through
 * ServiceManager and passes the reply to setData. setData turns each returned row into a Document
 * and replaces the stored batch, which getDocuments and getDocument then expose.
 */
package com.seltenix.parametric;

import com.seltenix.parametric.info.PISearchInfo;
import com.seltenix.parametric.info.impl.PISearchInfoImpl;
import com.seltenix.parametric.view.AttributeView;
import com.seltenix.parametric.view.impl.DocumentSortSpec;
import com.seltenix.search.Highlighter;
import com.seltenix.search.SearchException;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.document.impl.FieldData;
import com.seltenix.search.query.Query;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2FieldHighlightArg;
import com.seltenix.xmit.k2.para.K2PIDocReadBatchArg;
import com.seltenix.xmit.k2.para.K2PIDocReadBatchOut;
import com.seltenix.xmit.k2.para.K2PISearchGetInfoArg;
import com.seltenix.xmit.k2.para.K2PISearchGetInfoOut;
import com.seltenix.xmit.k2.para.PISearchHandle;

import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class ParametricResult implements VParaResultSet, Cloneable, Serializable {
    /**
     * Totals reported by the search, filled in through the package-level setters; fetch does not
     * change them.
     */
    long numHits = 0;
    long numProcs = 0;

    /**
     * Last batch built by setData; while it is null, getNumFetched returns 0 and getDocument
     * returns null.
     */
    private Document[] documents;
    /**
     * Searcher whose enum manager and collection fields drive every request; fetch and
     * getPISearchInfo dereference it first, so it must be set before either is called.
     */
    DocSearcherImpl owner;
    private Query _searchQuery;
    private Query _highlightQuery;
    /**
     * Maps each field name to its Highlighter; the entries become the parallel field, start-tag
     * and end-tag arrays of the highlight argument.
     */
    private Hashtable _fieldHighlighters;
    /**
     * Passage summary limits copied unchanged into every batch-read request; they stay 0 unless
     * the setters are called.
     */
    private int _pbsMaxPsgBytes;
    private int _pbsMaxPsgCount;
    /**
     * Server-side handle of the executed search; while it is null, fetch and getPISearchInfo end
     * in a SearchException.
     */
    PISearchHandle searchHandle;

    ParametricResult(Query searchQuery) {
        _searchQuery = searchQuery;
        _fieldHighlighters = new Hashtable();
    }

    void setNumHits(long nh) {
        numHits = nh;
    }

    void setNumProcessed(long np) {
        numProcs = np;
    }

    /**
     * Converts a batch-read reply into one Document per row. Stored fields come from a Properties
     * per row keyed by the requested field names. PI fields come from a Hashtable per row that
     * maps each select-array name to a FieldData array. A null reply leaves the previous batch in
     * place.
     */
    void setData(K2PIDocReadBatchOut prdo) {
        if( prdo == null )
            return;

        long ndocs = prdo._numRows;
        Vector fields = prdo._fields;
        int numFields = prdo.fieldNames.length;
        int numPiFields = prdo._selectArray.length;

        // The row count arrives as a long and is cast to int for the array size.
        documents = new Document[(int) ndocs];

        for( int n = 0; n < ndocs; n++) {
            Document d = new Document();
            Hashtable ht = (Properties) fields.elementAt(n);

            // do the document store fields
            for (int i = 0; i < numFields; i++) {
                String fieldName = prdo.fieldNames[i];
                String fieldValue = (String) ht.get(fieldName);
                // Fields absent from a row are skipped, so a Document holds only the fields the
                // server returned for that row.
                if (fieldValue == null)
                    continue;

                FieldData ff = new FieldData();
                ff.setValue(fieldValue);
                d.putField(fieldName, ff, null);
            }

            // do the pi fields
            ht = (Hashtable) prdo._piFields.elementAt(n);
            for( int i=0; i<numPiFields; i++ ) {
                String fieldName = prdo._selectArray[i]._name;
                // A PI field can have several values; each one is added to the Document under the
                // same name.
                FieldData[] ffa = (FieldData[]) ht.get(fieldName);
                if(ffa == null)
                    continue;

                String delimiter = null;
                for( int idx=0; idx<ffa.length; idx++ ) {
                    // The separator comes from the AttributeView registered under the lower-cased
                    // field name; without an owner the values are added with a null delimiter.
                    if( owner != null )
                        delimiter = ((AttributeView) owner._enumManager.getEnumData().get(fieldName.toLowerCase())).getCurrentSeparator();

                    d.putField(fieldName, ffa[idx], delimiter);
                }
            }

            documents[n] = d;
        }

        return;
    }

    public long getNumHits() {
        return numHits;
    }

    public long getNumProcessed() {
        return numProcs;
    }

    public int getNumFetched() {
        return (documents == null) ? 0 : documents.length;
    }

    public Document[] getDocuments() {
        return documents;
    }

    public Document getDocument(int n) {
        return (documents == null) ? null : getDocuments()[n];
    }

    /**
     * Fetches numDocsToGet documents starting at position firstDocToGet. The result is a new array
     * holding the same Document objects that setData stored. fetchAll is passed to the enum
     * manager to choose which PI fields are read.
     */
    public AbstractDocument[] fetch(long firstDocToGet, long numDocsToGet, boolean fetchAll) throws IOException, SearchException {

        if( owner._enumManager.getSharedContext().isVerbose() )
            System.out.println("fetching documents");

        // A zero or negative base or range is rejected before any server call is made.
        if( firstDocToGet <= 0 )
            throw new SearchException("result base must be > 0");
        if( numDocsToGet  <=  0 )
            throw new SearchException("result range must be > 0");

        try {
            if( searchHandle != null ) {
                // do a batch read
                String sortSpec = getSortSpec();

                String [] fieldNames;
                // k2dockey is always requested. With collection fields title and date, the names
                // sent are title, date, k2dockey; if k2dockey is already listed, the fields are
                // copied as they are.
                if (owner._collectionFields.contains("k2dockey")) {
                    fieldNames = new String[owner._collectionFields.size()];
                    owner._collectionFields.copyInto(fieldNames);
                } else {
                    fieldNames = new String[owner._collectionFields.size() + 1];
                    owner._collectionFields.copyInto(fieldNames);
                    fieldNames[owner._collectionFields.size()] = "k2dockey";
                }

                K2PIDocReadBatchArg ba = new K2PIDocReadBatchArg();
                ba._sortSpec = sortSpec;
                ba._base = firstDocToGet;
                ba._range = numDocsToGet;
                ba._search = searchHandle;
                ba._fieldNames = fieldNames;
                ba._selectArray = owner._enumManager.getChoices(fetchAll);
                ba._keyArray = null;
                ba._pbsMaxPsgBytes = _pbsMaxPsgBytes;
                ba._pbsMaxPsgCount = _pbsMaxPsgCount;

                // The highlight query takes precedence over the search query, and with neither no
                // highlight argument is sent. With a query but no registered highlighters, the
                // three arrays are empty.
                int nhl = _fieldHighlighters.size();
                Query q = _highlightQuery == null ? _searchQuery : _highlightQuery;

                if( q != null ) {
                    K2FieldHighlightArg hl = new K2FieldHighlightArg();
                    hl.fieldArray = new String[nhl];
                    hl.startTagArray = new String[nhl];
                    hl.endTagArray = new String[nhl];
                    hl.queryQuestion = q.toString();
                    hl.queryParser = q.getParserString();
                    Enumeration en = _fieldHighlighters.keys();
                    // Hashtable key order is unspecified, but the field and tag arrays are filled
                    // at the same index, so each name stays paired with its own tags.
                    for( int i=0; en.hasMoreElements(); i++ ) {
                        String name = (String) en.nextElement();
                        Highlighter lighter = (Highlighter) _fieldHighlighters.get(name);
                        hl.fieldArray[i] = name;
                        hl.startTagArray[i] = lighter.getStartTag();
                        hl.endTagArray[i] = lighter.getEndTag();
                    }

                    ba._hl = hl;
                }

                // The PI service is looked up from the search context held by the enum manager's
                // shared context.
                K2PIDocReadBatchOut ro = ServiceManager.getPIService(owner._enumManager.getSharedContext().getSearchContext()).docReadBatch(ba);

                setData(ro);
                Document[] fetched = getDocuments();
                // Copies the Document references into an AbstractDocument array of the same
                // length.
                AbstractDocument[] docs = new AbstractDocument[fetched.length];
                System.arraycopy(fetched, 0, docs, 0, fetched.length);
                return docs;
            }
            throw new SearchException("parametric search must be called before fetching field values.");
        } catch( ServerException se ) {
            throw new SearchException("Server Exception #" + se.getCode() + ": \n" + se.getMessage());
        } catch( Exception pe ) {
            pe.printStackTrace();
            throw new SearchException("unable to fetch documents: \n" + pe.getClass().getName() + ";" + pe.getMessage());
        }
    }
    
    /**
     * Reads the default set of PI fields by passing fetchAll as false.
     */
    public AbstractDocument[] fetch(long firstDocToGet, long numDocsToGet) throws IOException, SearchException {
        return fetch(firstDocToGet, numDocsToGet, false);
    }

    /**
     * Sends the same request as the boolean variant, except that the PI fields to read are picked
     * from the named data sets. Other exceptions are wrapped without printing a stack trace.
     */
    public AbstractDocument[] fetch(long firstDocToGet, long numDocsToGet, String[] dataSets) throws IOException, SearchException {

        if( owner._enumManager.getSharedContext().isVerbose() )
            System.out.println("fetching documents");

        if( firstDocToGet <= 0 )
            throw new SearchException("result base must be > 0");
        if( numDocsToGet  <=  0 )
            throw new SearchException("result range must be > 0");

        try {
            if( searchHandle != null ) {
                // do a batch read
                String sortSpec = getSortSpec();

                String [] fieldNames;
                if (owner._collectionFields.contains("k2dockey")) {
                    fieldNames = new String[owner._collectionFields.size()];
                    owner._collectionFields.copyInto(fieldNames);
                } else {
                    fieldNames = new String[owner._collectionFields.size() + 1];
                    owner._collectionFields.copyInto(fieldNames);
                    fieldNames[owner._collectionFields.size()] = "k2dockey";
                }

                K2PIDocReadBatchArg ba = new K2PIDocReadBatchArg();
                ba._sortSpec = sortSpec;
                ba._search = searchHandle;
                ba._base = firstDocToGet;
                ba._range = numDocsToGet;
                ba._fieldNames = fieldNames;
                ba._selectArray = owner._enumManager.getChoices(dataSets);
                ba._keyArray = null;
                ba._pbsMaxPsgBytes = _pbsMaxPsgBytes;
                ba._pbsMaxPsgCount = _pbsMaxPsgCount;

                int nhl = _fieldHighlighters.size();
                Query q = _highlightQuery == null ? _searchQuery : _highlightQuery;

                if( q != null ) {
                    K2FieldHighlightArg hl = new K2FieldHighlightArg();
                    hl.fieldArray = new String[nhl];
                    hl.startTagArray = new String[nhl];
                    hl.endTagArray = new String[nhl];
                    hl.queryQuestion = q.toString();
                    hl.queryParser = q.getParserString();
                    Enumeration en = _fieldHighlighters.keys();
                    for( int i=0; en.hasMoreElements(); i++ ) {
                        String name = (String) en.nextElement();
                        Highlighter lighter = (Highlighter) _fieldHighlighters.get(name);
                        hl.fieldArray[i] = name;
                        hl.startTagArray[i] = lighter.getStartTag();
                        hl.endTagArray[i] = lighter.getEndTag();
                    }

                    ba._hl = hl;
                }

                K2PIDocReadBatchOut ro = ServiceManager.getPIService(owner._enumManager.getSharedContext().getSearchContext()).docReadBatch(ba);

                setData(ro);
                Document[] fetched = getDocuments();
                AbstractDocument[] docs = new AbstractDocument[fetched.length];
                System.arraycopy(fetched, 0, docs, 0, fetched.length);
                return docs;
            }
            throw new SearchException("parametric search must be called before fetching field values.");
        } catch( ServerException se ) {
            throw new SearchException("Server Exception #" + se.getCode() + ": \n" + se.getMessage());
        } catch( Exception pe ) {
            throw new SearchException("unable to fetch documents: \n" + pe.getClass().getName() + ";" + pe.getMessage());
        }
    }

    /**
     * Asks the PI service for information about the current search. The action is passed through
     * unchanged and the reply is wrapped in a PISearchInfoImpl.
     */
    public PISearchInfo getPISearchInfo(int action) throws IOException, SearchException {

        if( owner._enumManager.getSharedContext().isVerbose() )
            System.out.println("search get info");

        try {
            if( searchHandle != null ) {
                K2PISearchGetInfoArg gsia = new K2PISearchGetInfoArg();
                gsia._search = searchHandle;
                gsia._action = action;
                
                K2PISearchGetInfoOut gsio = ServiceManager.getPIService(owner._enumManager.getSharedContext().getSearchContext()).getSearchInfo(gsia);
                return new PISearchInfoImpl(gsio);
            }
            throw new SearchException("parametric search must be called before getting search information.");
        } catch( ServerException se ) {
            throw new SearchException("Server Exception #" + se.getCode() + ": \n" + se.getMessage());
        } catch( Exception pe ) {
            throw new SearchException("unable to get search information: \n" + pe.getClass().getName() + ";" + pe.getMessage());
        }
    }


    /**
     * Returns the enum manager's sort spec as text, or null when none is set; in that case the
     * batch read carries a null sort spec.
     */
    private String getSortSpec() throws IOException, PIException {
        String sortSpecStr = null;
        DocumentSortSpec dss = owner._enumManager.getSortSpec();

        if( dss != null )
            sortSpecStr = dss.toString();

        return sortSpecStr;
    }

    /**
     * Registering a field again replaces its Highlighter; the map is read on each later fetch.
     */
    public void highlightField(String fieldName, Highlighter hL) {
        _fieldHighlighters.put(fieldName, hL);
    }

    /**
     * Overrides the search query for highlighting only; passing null falls back to the search
     * query.
     */
    public void setHighlightQuery(Query q) {
        _highlightQuery = q;
    }

    public void setSummaryMaxPassageBytes(int maxBytes) {
        _pbsMaxPsgBytes = maxBytes;
    }

    public void setSummaryMaxPassageCount(int maxPsg) {
        _pbsMaxPsgCount = maxPsg;
    }
}
