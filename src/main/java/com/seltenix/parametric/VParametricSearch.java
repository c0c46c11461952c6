/*
 * Configures a parametric search: which PIs are loaded, which fields are returned and which remote
 * server is queried. It works through the context, enum manager and document searcher inherited
 * from PISearchContext. Field names go to the enum manager first, and names it rejects become
 * plain collection fields on the document searcher; removal follows the same order. PIs are opened
 * against the current search context, then loaded into the enum manager and enabled.
 */
package com.seltenix.parametric;

import com.seltenix.context.Context;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.impl.PIImpl;
import com.seltenix.parametric.server.ServerInformation;
import com.seltenix.parametric.server.impl.ServerInfoImpl;
import com.seltenix.parametric.view.impl.UnspecifiedEnumException;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.search.DocumentSearcher;
import com.seltenix.search.SearchContext;
import com.seltenix.services.k2.K2BaseService;
import com.seltenix.services.k2.K2ServiceRegistry;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.server.ServerGetInfoArg;
import com.seltenix.xmit.k2.server.ServerGetInfoOut;

import java.io.IOException;
import java.io.Serializable;

public class VParametricSearch extends PISearchContext implements Serializable, SearchContext {

    public static final int K2ScorePrecision_32bit = -1;
    public static final int K2ScorePrecision_16bit = 0;
    public static final int K2ScorePrecision_8bit = 1;
    public static final int K2ScorePrecision_1bit = 2;

    public VParametricSearch() {
        this( (Context) null );
    }

    public VParametricSearch(Context c) {
        super(c);
    }

    public void setRemoteContext(RemoteContext rpc_ctx) {
        // Stores the RPC context in the shared context used by the later lookups.
        ctx.setContext(rpc_ctx);
    }

    /**
     * Queries the base service for its server list, requested in utf8, and wraps each entry in a
     * ServerInfoImpl. Returns null when the search context is not a RemoteContext. IO and server
     * errors become ParametricIOException and ParametricException.
     */
    public ServerInformation[] getServerInfo() throws ParametricException, ParametricIOException {
        Context searchCtx = ctx.getSearchContext();

        if( searchCtx instanceof RemoteContext ) {
            RemoteContext rpcCtx = (RemoteContext) searchCtx;
            try {
                ServerGetInfoArg sgia = new ServerGetInfoArg();
                sgia._charSet = "utf8";
                K2BaseService bi =  (K2BaseService) K2ServiceRegistry.getInstance().lookup(rpcCtx, "com.seltenix.services.k2.K2BaseService");
                ServerGetInfoOut sgio = bi.getServerInfo(sgia);
                int length = sgio._serverList.length;
                ServerInformation[] sis = new ServerInformation[length];
                for( int i=0; i < length; i++ )
                    sis[i] = new ServerInfoImpl(sgio._serverList[i]);
                return sis;
            } catch( IOException ioe ) {
                throw new ParametricIOException(ioe.getMessage());
            } catch( ServerException se ) {
                throw new ParametricException(se.getMessage());
            }
        }

        return null;
    }

    public boolean isPiField(String name) {
        return enumManager.isPIField(name);
    }

    /**
     * Opens and loads the PI in one step, translating IOException and PIException into the
     * parametric exception types.
     */
    public void addPI(String piName) throws ParametricException, ParametricIOException {
        try {
            PI pi = openPI(piName);
            loadPI(pi);
        } catch( IOException ioe ) {
            throw new ParametricIOException(ioe.getMessage());
        } catch( PIException e ){
            throw new ParametricException(e.getMessage());
        }
        return;
    }

    public PI getLoadedPI(String piName) {
         return enumManager.getPI(piName);
    }

    public PI openPI(String piName) throws IOException, PIException {
         // The same name is passed to PIImpl in both name positions.
         return new PIImpl(ctx.getSearchContext(), piName, piName);
    }

    public void loadPI(PI pi) throws IOException, PIException {
        if( ctx.isVerbose() )
            System.out.println("add pi: " + pi.getName());

        // The PI is enabled only after the enum manager has loaded it, so a load that throws skips
        // the enable.
        enumManager.loadPI(pi);
        pi.setEnable(true);
        return;
    }

    public void removePI(String piName) {
        enumManager.unloadPI(piName);
    }

    public void useDefaultFields() {
        if( ctx.isVerbose() )
            System.out.println("using default fields");

        enumManager.useDefaultFields();
    }

    /**
     * Null or empty names are ignored, and names are lower-cased. If the enum manager rejects the
     * name with UnspecifiedEnumException, it is added to the searcher's collection fields unless
     * it is a PI field or already listed, so adding title twice leaves one entry.
     */
    public void addField(String fName) {
        if( fName == null || fName.length() == 0 )
            return;

        if( ctx.isVerbose() )
            System.out.println("added field: " + fName);

        String lcFieldName = fName.toLowerCase();
        // Locking on this makes the contains check and the add on the collection fields a single
        // step for concurrent callers.
        synchronized( this ) {
            try {
                enumManager.addField(lcFieldName);
            } catch (UnspecifiedEnumException e) {
                if (!isPiField(lcFieldName) && (!docSrcher._collectionFields.contains(lcFieldName)))
                    docSrcher._collectionFields.addElement(lcFieldName);
            }
        }
    }

    public void addFields(String [] fields) {
        if( fields == null )
            return;

        if( ctx.isVerbose() )
            System.out.println("added fields: " + fields.toString());

        for( int n=0; n<fields.length; n++ )
            addField(fields[n]);
    }

    public void setFields(String [] fields) {
        if( fields == null )
            return;

        if( ctx.isVerbose() )
            System.out.println("set fields: " + fields.toString());

        // Only the enum manager's fields are cleared before the new names are added; names already
        // in the searcher's collection fields stay.
        enumManager.removeAllFields();
        for( int n=0; n<fields.length; n++ )
            addField(fields[n]);
    }

    public RemoteContext getRemoteContext() {
        Context searchCtx = ctx.getSearchContext();
        if( searchCtx instanceof RemoteContext )
            return (RemoteContext) searchCtx;

        return null;
    }

    public String [] getAllFields() {
        // View names come first, then collection fields: two views and one collection field give
        // an array of three with the collection field last.
        String [] viewFields = enumManager.getViewNames();
        int numColFields = docSrcher._collectionFields.size();
        String [] allFields = new String[viewFields.length + numColFields];

        System.arraycopy(viewFields, 0, allFields, 0, viewFields.length);
        for (int n=0; n<numColFields; n++) {
            allFields[viewFields.length + n] = (String) docSrcher._collectionFields.elementAt(n);
        }

        return allFields;
    }

    /**
     * The enum manager is tried with the name as given; if it throws ParametricRuntimeException,
     * the lower-cased name is removed from the collection fields instead.
     */
    public void removeField(String fName) {
        try {
            enumManager.removeField(fName);
        } catch (ParametricRuntimeException e) {
            docSrcher._collectionFields.removeElement(fName.toLowerCase());
        }
    }

    public DocumentSearcher getDocumentSearcher() {
        return docSrcher;
    }
}
