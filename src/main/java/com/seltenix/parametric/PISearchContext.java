package com.seltenix.parametric;

import com.seltenix.context.Context;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.info.PIInfo;
import com.seltenix.parametric.server.impl.ParaImpl;
import com.seltenix.parametric.view.AttributeView;
import com.seltenix.parametric.view.EnumGroupView;
import com.seltenix.parametric.view.EnumView;
import com.seltenix.parametric.view.TaxonomyView;
import com.seltenix.parametric.view.impl.EnumManager;
import com.seltenix.parametric.view.impl.SharedContext;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.search.DocumentSearcher;
import com.seltenix.search.SearchContext;
import com.seltenix.search.SearchException;
import com.seltenix.search.query.GenericQuery;
import com.seltenix.search.query.Query;
import com.seltenix.security.k2.K2User;
import com.seltenix.xmit.k2.server.ParaIndexImpl;

import java.io.IOException;
import java.text.DateFormat;

/**
 *  PISearchContext superclass
 */

public abstract class PISearchContext implements SearchContext {

    protected EnumManager enumManager;
    protected DocSearcherImpl docSrcher;
    protected SharedContext ctx;

    private String query, sourceQuery, sourceQueryParser, queryParser;
    private int _precision, _threshold, _srcThreshold;
    private K2SearchHandle handle;
    private String _locale;

    /**
     * enumManager is the same instance owned by docSrcher, so views read here reflect searches run
     * through it.
     */
    protected PISearchContext(Context context) {
        ctx = new SharedContext(context);
        docSrcher = new DocSearcherImpl(ctx);
        enumManager = docSrcher._enumManager;
    }

    /**
     * Called even when expr is null, such as for handle-based searches or when no source question
     * is set.
     */
    private static Query buildQuery(String expr, String parserStr) {
        GenericQuery query = new GenericQuery(expr);
        query.setParserString(parserStr);
        return query;
    }

    public abstract DocumentSearcher getDocumentSearcher();

    public void setCharSet(String charSet)
    {
        // Like the other remote settings, this is silently ignored unless the search context is a
        // RemoteContext.
        if(ctx.getSearchContext() instanceof RemoteContext)
                ((RemoteContext)ctx.getSearchContext()).setCharSet(charSet);
    }

    public void setLocale(String locale) {
        this._locale = locale;
    }

    public void setTicket(String ticket)
    {
        // The user object is built before the type check, so it is created even for a non-remote
        // context.
        K2User user=new K2User(ticket);
        if(ctx.getSearchContext() instanceof RemoteContext)
        {
            RemoteContext rc=(RemoteContext)ctx.getSearchContext();
            rc.setTicket(user);
        }
    }

    public void setEncryptionKey(String key)
    {
        if(ctx.getSearchContext() instanceof RemoteContext)
            ((RemoteContext)ctx.getSearchContext()).setEncryption(key);
    }

    public void setTimeout(int seconds)
    {
        if(ctx.getSearchContext() instanceof RemoteContext)
            ((RemoteContext)ctx.getSearchContext()).setTimeout(seconds);
    }

    public void setSearchPrecision(int precision) {
        this._precision =precision;
    }

    public int getSearchPrecision() {
        return this._precision;
    }

    public void setSourceQuestion(String question) {
        this.sourceQuery = question;
    }

    public String getSourceQuestion() {
        return this.sourceQuery;
    }

    public void setSourceParser(String parser) {
        this.sourceQueryParser = parser;
    }

    public String getSourceParser() {return this.sourceQueryParser;}
    public void setSourceThreshold(int threshold) {

        this._srcThreshold =threshold;
    }

    public int getSourceThreshold() {return this._srcThreshold;}

    public void setQueryParser(String queryParser) {
        this.queryParser = queryParser;
    }

    public String getQueryParser() {
        return this.queryParser;
    }

    public void setQueryThreshold(int threshold) {
        this._threshold =threshold;
    }

    public int getQueryThreshold() {return _threshold;}

    public void setDateOutputFormat(String dateFormat) {
        docSrcher.setDateOutputFormat(dateFormat);
    }

    public String getDateOutputFormat() {

        return docSrcher.getDateOutputFormat();
    }

    public void setSortSpec(String sortSpec) {
        docSrcher.setSortSpec(sortSpec);
    }

    public String getSortSpec() {

        return docSrcher.getSortSpec();
    }

    /**
     * The string which represents the current search query.  Set this to null
     * if a search handle will be used instead.  A search handle can be
     * obtained from a previous search. </p>
     * You must set either the query string OR the search handle before the
     * ParametricSearch method is called.
     * @param query the search query string
     * @see K2SearchHandle
     */
    public void setSearchQuery(String query) {
        this.query = query;
    }

    /**
     * Set this to a valid handle of a recently performed search; the
     * query string is cleared.
     * @see K2SearchHandle
     */
    public void setSearchHandle(K2SearchHandle handle) {
        if (ctx.isVerbose())
            System.out.println("set search handle");
        // Setting a handle clears the query, but setSearchQuery does not clear the handle, so both
        // can be sent together.
        setSearchQuery(null);
        this.handle = handle;
    }

    /**
     * Performs the parametric search with the current query and source query.
     */
    public ParametricResult ParametricSearch() throws ParametricException, ParametricIOException {
        if (ctx.isVerbose())
            System.out.println("performing parametric search and intersection");

        try {
            Query q = buildQuery(query, queryParser);
            Query s = buildQuery(sourceQuery, sourceQueryParser);
            // Precision and threshold are applied only to the main query; the source query gets
            // neither.
            q.setPrecision(this._precision);
            q.setThreshold(_threshold);
            docSrcher.setSourceQuery(s);
            // A null handle also clears any handle left on the searcher by an earlier call.
            docSrcher.setSearchHandle(handle == null ? null : handle.getHandleString());
            // search
            return (ParametricResult)docSrcher.search(q);
        }
        catch (IOException e) {
            // This reverses the wrapping done in DocSearcherImpl.search, so IO failures remain
            // ParametricIOException.
            throw new ParametricIOException(e.getMessage());
        }
        catch (SearchException e) {
            throw new ParametricException(e.getMessage());
        }
    }

    /**
     * The range is passed to fetch unchanged. The same result object is filled in and returned.
     */
    public ParametricResult FetchDocuments(ParametricResult result, long beginNum, long endNum,
                                            boolean highlight)
        throws ParametricException, ParametricIOException {
        try {
            // get the documents

            result.fetch(beginNum, endNum, highlight);
        }
        catch (IOException e) {
            throw new ParametricIOException(e.getMessage());
        }
        catch (SearchException e) {
            throw new ParametricException(e.getMessage());
        }
        return result;
    }

    public ParametricResult FetchDocuments(ParametricResult result, long beginNum, long endNum)
        throws ParametricException, ParametricIOException {
        return FetchDocuments(result, beginNum, endNum, false);
    }

    public ParametricResult FetchDocuments(ParametricResult result, long beginNum, long endNum,
                                            String fieldNames[])
        throws ParametricException, ParametricIOException {
        try {
            // get the documents

            result.fetch(beginNum, endNum, fieldNames);
        }
        catch (IOException e) {
            throw new ParametricIOException(e.getMessage());
        }
        catch (SearchException e) {
            throw new ParametricException(e.getMessage());
        }
        return result;
    }

    public String getLocale() {
        return _locale;
    }

    public String getCharSet()
    {
        if(ctx.getSearchContext() instanceof RemoteContext)
            return ((RemoteContext)ctx.getSearchContext()).getCharSet();
        else
            return null;
    }

    /**
     * Does nothing; the range is not stored, and getMaxFetchRange always reports 0.
     */
    public void setMaxFetchRange(int range) {}

    public int getMaxFetchRange() {
        return 0;
    }

    public TaxonomyView getTaxonomyView(String fieldName) {

        // A null name returns null here, while the attribute and enum view lookups throw on null.
        if (fieldName == null)
            return null;

        java.util.Hashtable data = enumManager.getEnumData();

        Object view = data.get(fieldName.toLowerCase());

        return (TaxonomyView) view;
    }


    /** @return the attribute view object with the given name */
    public AttributeView getAttributeView(String fieldName) {
        return docSrcher.getAttributeView(fieldName);
    }


    /** @return the enum view object with the given name */
    public EnumView getEnumView(String fieldName) {
        return docSrcher.getEnumView(fieldName);
    }

    public EnumGroupView getEnumGroupView() {
        return docSrcher._enumManager;
    }

    /**
     * Refreshes the views in order to obtain the updated enumeration counts.
     */
    public void refreshViews()
        throws ParametricException {
        // Every failure, IO included, becomes a plain ParametricException here, unlike
        // ParametricSearch.
        try {
            docSrcher.refreshViews();
        }
        catch (Exception e) {
            throw new ParametricException(e.getMessage());
        }
    }

    /**
     * @param verbose true if verbose messages are to be displayed.
     */
    public void setVerbose(boolean verbose) {
        ctx.setVerbose(verbose);
    }

    /** @return true if verbose messages are to be displayed. */
    public boolean getVerbose() {
        return ctx.isVerbose();
    }

    /**
     * Set the maximum number of document results to be generated after the
     * search.
     *
     * @param maxDoc maximum number of documents
     */
    public void setMaxDoc(long maxDoc) {
        docSrcher.setMaxDoc(maxDoc);
    }

    /** Get the currently limit of the number of Top-ranked documents to be selected
    * @return the limit previously set.
    */
    public long getMaxDoc() {
        return (docSrcher.getMaxDoc());
    }

    /**
     * Set the server name and port to perform the search.
     */
    public void setServerSpec(String spec, int port) {
        if (ctx.isVerbose())
            System.out.println("setting server spec: " + spec + ":" + port);
        if(ctx.getSearchContext() instanceof RemoteContext)
            ((RemoteContext)ctx.getSearchContext()).setServerSpec(spec, port);
    }

    /**
     * Set the server spec to perform the search.
     */
    public void setServerSpec(String spec) {
        if (ctx.isVerbose())
            System.out.println("setting server spec: " + spec);

        if(ctx.getSearchContext() instanceof RemoteContext)
            ((RemoteContext)ctx.getSearchContext()).setServerSpec(spec);
    }

    public K2SearchHandle createSearchHandle(String handleString) {
        return new K2SearchHandle(handleString);
    }

    public void setPIOnlineStatus(String name, boolean online) {
        // An unknown name is ignored. State changes only when the requested status differs from
        // the current one.
        PI pi = enumManager.getPI(name);
        if (pi != null)
            if (pi.isEnabled() != online) {
                // Only going offline drops the shared result handle; going back online does not
                // restore it.
                pi.setEnable(online);
                // if a PI goes offline, throw out result handle
                if (!online)
                    ctx.resultHandle = null;
            }
    }

    /**
     * Get the information of the PI with the given name.
     * @return <i>ParametricIndex</i> the parametric index object containing the information
     * @see ParametricIndex
     */
    public ParametricIndex getPIInfo(String piName) {
        PI pi = enumManager.getPI(piName);
        // Returns null for an unknown PI. Any failure after that becomes the unchecked
        // ParametricRuntimeException.
        if (pi == null) return null;
        try {
            PIInfo info = pi.getInfo(true);
            ParaIndexImpl pii = new ParaIndexImpl();
            pii._coll = info.getCollAlias();
            pii._collPath = info.getCollPath();
            pii._fields = info.getBucketsetNames();
            // Formatted in long date and long time style using the JVM's default locale; a null
            // date stays null.
            pii._lastUpdate = info.getLastUpdate() == null ? null : DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG)
                .format(info.getLastUpdate());
            // Tree alias and path are always left null in the returned info.
            pii._tree = null;
            pii._treePath = null;
            pii.charSet = info.getCharSet();
            pii.locale = info.getLocale();
            pii.description = info.getDescription();
            pii.name = pi.getName();
            pii.numThreads = info.getNumThreads();
            pii.path = info.getPath();
            pii.state = info.getState();
            return new ParaImpl(pii);
        }
        catch (Exception e) {
            throw new ParametricRuntimeException(e.getMessage());
        }
    }

    protected void finalize() {
        enumManager = null;
        docSrcher = null;
        ctx = null;
    }

}
