package com.seltenix.parametric;

import com.seltenix.parametric.view.AttributeView;
import com.seltenix.parametric.view.EnumView;
import com.seltenix.parametric.view.KTreeView;
import com.seltenix.parametric.view.impl.EnumContainer;
import com.seltenix.parametric.view.impl.EnumManager;
import com.seltenix.parametric.view.impl.SharedContext;
import com.seltenix.recommend.AdaptiveRanker;
import com.seltenix.search.SearchException;
import com.seltenix.search.VResultSet;
import com.seltenix.search.query.Query;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2PIBrowseSelect;
import com.seltenix.xmit.k2.para.K2PISearchNewArg;
import com.seltenix.xmit.k2.para.PISearchHandle;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Document searcher for search result document retrieval, using
 * Parametric search. It cannot be constructed directly.
 */

class DocSearcherImpl implements ParaDocumentSearcher {

    /** search specification */
    private K2PISearchNewArg _srchArg;

    /** shared context */
    private SharedContext    _ctx;

    /** enumeration data for all views */
    EnumManager _enumManager;

    /** vector data set of field names in the search collection */
    Vector      _collectionFields;

    /** document keys for intersection */
    private String[] _docKeys;

    /**
     * One ranker instance lives as long as this searcher and is attached to the spec on every
     * search.
     */
    private AdaptiveRanker _ranker;

    /** package constructor */
    DocSearcherImpl(SharedContext ctx) {
        _ctx = ctx;
        _srchArg = new K2PISearchNewArg();
        // The enum manager shares the same context as this searcher, so views and searches see the
        // same verbose flag and result handle.
        _enumManager = new EnumManager();
        _enumManager.setSharedContext(ctx);
        _ranker = new AdaptiveRanker();
        _collectionFields = new Vector();
    }

    public AdaptiveRanker getAdaptiveRanker() {
        return _ranker;
    }

    /** add query log entry */
    public void addQueryLogEntry(String name, String value) {
        // _srchArg is the lock for every change to the search spec, so an edit waits until a
        // running paraSearch has sent its request.
        synchronized (_srchArg) {
            _srchArg._clientSpecificPairArray.addProperty(name, value);
        }
    }

    public void removeDocKeys() {
        synchronized (_srchArg) {
            // Sets the key list to null, so later searches send no document keys until setDocKeys
            // is called again.
            _srchArg._docKeys = null;
        }
    }

    public void setDocKeys(String[] docKeys) {
        synchronized (_srchArg) {
            _srchArg._docKeys = docKeys;
        }
    }

    /** set the handle of an earlier search to search again, null for none */
    public void setSearchHandle(String handle) {
        synchronized (_srchArg) {
            _srchArg._search._handle = handle;
        }
    }

    /** set source query */
    public void setSourceQuery(Query query) {
        _srchArg._sourceQuery = query;
    }

    /** get the source query */
    public Query getSourceQuery() {
        return _srchArg._sourceQuery;
    }

    /** set maximum document input */
    public void setMaxDoc(long max) {
        // The lock order is this before _srchArg. Any new code that takes both locks must use the
        // same order, or two threads can deadlock.
        synchronized (this) {
            synchronized (_srchArg) {
                _srchArg._maxDocs = max;
            }
        }
    }

    /** get maximum document input */
    public long getMaxDoc() {
        synchronized (this) {
            return _srchArg._maxDocs;
        }
    }

    /** get sort spec */
    public String getSortSpec() {
        return _srchArg._sortSpec;
    }

    /** set sort spec */
    public void setSortSpec(String sortSpec) {
        synchronized (_srchArg) {
            _srchArg._sortSpec = sortSpec;
        }
    }

    /** set date output format */
    public void setDateOutputFormat(String dateFormat) {
        synchronized (_srchArg) {
            _srchArg._dateOutputFormat = dateFormat;
        }
    }

    /** get date output format */
    public String getDateOutputFormat() {
        return _srchArg._dateOutputFormat;
    }

    /**
     * Perform the search, based on the user-specified selections and the
     * subquery specified.
     * @param subquery the subquery
     * @return the VResultSet object in which you can fetch actual documents
     * @exception IOException if the search cannot be performed
     * @exception SearchException if the search fails
     * @see VResultSet#fetch
     */
    public VResultSet search(final Query subquery)
        throws IOException, SearchException {
        VResultSet resultSet = null;
        if (_ctx.isVerbose())
            System.out.println("parametric search and enum fetch completed");
        try {
            // Selections are read once, at call time; selections changed during the search apply
            // only to the next one.
            resultSet =
                paraSearch(subquery, _enumManager.getSelections());

            // reset the sort state of every view
            Enumeration e = _enumManager.getViewIterator();
            // Every view's sort state goes back to 0 after each successful search.
            while (e.hasMoreElements())
                ((EnumContainer)e.nextElement()).sortState = 0;

            // The cast holds because paraSearch always builds a ParametricResult.
            _ctx.resultHandle = (((ParametricResult)resultSet).searchHandle);

            // This is reached only if the search succeeded, so a failed search leaves resultHandle
            // and the view counts unchanged.
            _enumManager.intersect();
        }
        catch (ParametricIOException e) {
            // The IO subclass must be caught before ParametricException, or this catch becomes
            // unreachable and will not compile.
            throw new IOException(e.getMessage());
        }
        catch (ParametricException e) {
            throw new SearchException(e.getMessage());
        }
        return resultSet;
    }

    /** @return the attribute view object with the given name */
    public AttributeView getAttributeView(String fieldName) {
        Hashtable data = _enumManager.getEnumData();
        // Views are keyed by lowercase name. A null name throws NullPointerException, an unknown
        // name returns null, and a view of another type throws ClassCastException.
        Object view = data.get(fieldName.toLowerCase());

        return (AttributeView)view;
    }

    /** @return the enum view object with the given name */
    public EnumView getEnumView(String fieldName) {
        Hashtable data = _enumManager.getEnumData();
        Object view = data.get(fieldName.toLowerCase());

        return (EnumView)view;
    }

    /** refresh all the views by intersecting them */
    public void refreshViews() throws IOException, SearchException {
        try {
            _enumManager.intersect();
        }
        catch (ParametricException e) {
            throw new SearchException(e.getMessage());
        }
    }

    /** remove all user-specified selections */
    public void removeAllSelections () {
        _enumManager.removeAllSelections();
    }

    /**
     * Retrieve the knowledge tree view with the given name.
     * @return KTree the Ktree object
     */
    public KTreeView getKTreeView(String treeName) {
        Hashtable dataSet = _enumManager.getEnumData();
        return (KTreeView)dataSet.get(treeName.toLowerCase());
    }

    /**
     * Spec setup and the service call run under one _srchArg lock, so setters cannot change the
     * spec halfway through a request.
     */
    private ParametricResult paraSearch(Query query, K2PIBrowseSelect[] sels) throws ParametricException {
        // create a parametric result
        ParametricResult pResult = new ParametricResult(query);
        pResult.owner = this;

        // synchronize the search spec
        synchronized (_srchArg) {
            // set fixed spec
            setSearchSpec();

            // set changable spec
            _srchArg._query = query;
            _srchArg._selectArray = sels;
            _srchArg._ranker = _ranker;
            // With a null query, precision keeps whatever value the previous search left.
            if (query != null)
                _srchArg._precision = query.getPrecision();

            try {

                // let the retrieval service to perform the search
                PISearchHandle handle =
                    ServiceManager.getPIService(_ctx.getSearchContext())
                        .search(_srchArg)._handle;

                // set the results of the search reply
                pResult.searchHandle = handle;
                pResult.setNumHits(handle._numHits);
                pResult.setNumProcessed(handle._numProcs);

            }
            catch (IOException e) {
                throw new ParametricIOException(e.getMessage());
            }
            catch (ServerException e) {
                // For code 5 and message "x", the message reads "Server Exception #5: \nx".
                throw new ParametricException("Server Exception #" + e.getCode()
                    + ": \n" + e.getMessage());
            }
            catch (Exception e) {
                // Any other failure keeps only its message; the original exception is not
                // attached.
                throw new ParametricException(e.getMessage());
            }
        }
        return pResult;
    }

    /** set the search specification based on the controls of the contexts */
    private void setSearchSpec() {
        // set the spec from the controls
        _srchArg._paraIndexNames = _enumManager.pisToQuery();
    }

    public Enumeration getAllViews() {
        return _enumManager.getViewIterator();
    }

}
