/*
 * Declares the remote calls for PIs: browsing, searching and reading documents in batches,
 * managing bucketsets and taxonomies with their categories, populating and purging, and adding or
 * removing VDK fields. Every method takes a single argument object and returns either a matching
 * result object or nothing, with RemoteException and ServerException as the only checked failures.
 * ServiceManager.getPIService returns an implementation found in the context's service registry
 * under this interface's fully qualified name, not under service_name.
 */
package com.seltenix.services;

import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2ODKBucketSetDeleteArg;
import com.seltenix.xmit.k2.para.K2ODKBucketSetGetInfoArg;
import com.seltenix.xmit.k2.para.K2ODKBucketSetGetInfoOut;
import com.seltenix.xmit.k2.para.K2ODKBucketSetOpenArg;
import com.seltenix.xmit.k2.para.K2ODKBucketSetOpenOut;
import com.seltenix.xmit.k2.para.K2ODKBucketSetPurgeArg;
import com.seltenix.xmit.k2.para.K2ODKBucketSetSetInfoArg;
import com.seltenix.xmit.k2.para.K2ODKPIPopulateArg;
import com.seltenix.xmit.k2.para.K2ODKPIPopulateOut;
import com.seltenix.xmit.k2.para.K2ODKPIPurgeArg;
import com.seltenix.xmit.k2.para.K2ODKTaxCatDeleteArg;
import com.seltenix.xmit.k2.para.K2ODKTaxCatMoveArg;
import com.seltenix.xmit.k2.para.K2ODKTaxCatNewArg;
import com.seltenix.xmit.k2.para.K2ODKTaxCatNewOut;
import com.seltenix.xmit.k2.para.K2ODKTaxCommitArg;
import com.seltenix.xmit.k2.para.K2ODKTaxDeleteArg;
import com.seltenix.xmit.k2.para.K2ODKTaxExportArg;
import com.seltenix.xmit.k2.para.K2ODKTaxExportOut;
import com.seltenix.xmit.k2.para.K2ODKTaxImportArg;
import com.seltenix.xmit.k2.para.K2ODKTaxOpenArg;
import com.seltenix.xmit.k2.para.K2ODKTaxOpenOut;
import com.seltenix.xmit.k2.para.K2PIBrowseArg;
import com.seltenix.xmit.k2.para.K2PIBrowseOut;
import com.seltenix.xmit.k2.para.K2PIDocReadBatchArg;
import com.seltenix.xmit.k2.para.K2PIDocReadBatchOut;
import com.seltenix.xmit.k2.para.K2PIGetInfoArg;
import com.seltenix.xmit.k2.para.K2PIGetInfoOut;
import com.seltenix.xmit.k2.para.K2PISearchGetInfoArg;
import com.seltenix.xmit.k2.para.K2PISearchGetInfoOut;
import com.seltenix.xmit.k2.para.K2PISearchNewArg;
import com.seltenix.xmit.k2.para.K2PISearchNewOut;
import com.seltenix.xmit.k2.para.K2PITaxBrowseArg;
import com.seltenix.xmit.k2.para.K2PITaxBrowseOut;
import com.seltenix.xmit.k2.para.K2PITaxCatSetPropertiesArg;
import com.seltenix.xmit.k2.para.K2PITaxGetInfoArg;
import com.seltenix.xmit.k2.para.K2PITaxGetInfoOut;
import com.seltenix.xmit.k2.para.K2PIVdkFieldAddArg;
import com.seltenix.xmit.k2.para.K2PIVdkFieldRemoveArg;

import java.rmi.RemoteException;

/**
 * PIService interface, used for search, browse, and other
 * taxonomy/population interactions.
 */
public interface PIService {

	/**
	 * This value is not the key ServiceManager uses for lookup; that key is the interface's class
	 * name.
	 */
	public final static String service_name = "K2PISRCHSVC";
	public static final boolean utf8EncodingAlways = true;
	
	/**
	 * Browse, search, batch document reads and PI information are the four read-style calls here,
	 * each returning its own result type.
	 */
	public K2PIBrowseOut piBrowse(K2PIBrowseArg arg1)
			throws RemoteException, ServerException;

	public K2PISearchNewOut search(K2PISearchNewArg arg1)
			throws RemoteException, ServerException;

	public K2PIDocReadBatchOut docReadBatch(K2PIDocReadBatchArg arg1)
			throws RemoteException, ServerException;

	public K2PIGetInfoOut piGetInfo(K2PIGetInfoArg arg1)
			throws RemoteException, ServerException;

	/**
	 * Of the bucketset calls, only open and getInfo return results; setInfo, delete and purge
	 * return nothing.
	 */
	public K2ODKBucketSetOpenOut bucketsetOpen(K2ODKBucketSetOpenArg arg1)
			throws RemoteException, ServerException;

	public K2ODKBucketSetGetInfoOut bucketsetGetInfo(K2ODKBucketSetGetInfoArg arg1)
			throws RemoteException, ServerException;

	public void bucketsetSetInfo(K2ODKBucketSetSetInfoArg arg1)
			throws RemoteException, ServerException;

	public void deleteBucketset(K2ODKBucketSetDeleteArg arg1)
			throws RemoteException, ServerException;

	public void bucketsetPurge(K2ODKBucketSetPurgeArg arg1)
			throws RemoteException, ServerException;

	public K2PISearchGetInfoOut getSearchInfo(K2PISearchGetInfoArg arg1)
			throws RemoteException, ServerException;

	/**
	 * Taxonomy calls run from here through commitTaxonomy; of them, only taxBrowse,
	 * createCategory, taxOpen, taxGetInfo and exportTaxonomy return result objects.
	 */
	public K2PITaxBrowseOut taxBrowse(K2PITaxBrowseArg arg1)
			throws RemoteException, ServerException;

	public K2ODKTaxCatNewOut createCategory(K2ODKTaxCatNewArg arg1)
			throws RemoteException, ServerException;

	/**
	 * Takes the same argument type as commitTaxonomy below; the interface alone does not tell the
	 * two apart, and any implementation must provide both.
	 */
	public void taxCommit(K2ODKTaxCommitArg arg1)
			throws RemoteException, ServerException;

	public void moveCategory(K2ODKTaxCatMoveArg arg1)
			throws RemoteException, ServerException;

	public void deleteCategory(K2ODKTaxCatDeleteArg arg1)
			throws RemoteException, ServerException;

	public void setCategoryProperties(K2PITaxCatSetPropertiesArg arg1)
			throws RemoteException, ServerException;

	public K2ODKTaxOpenOut taxOpen(K2ODKTaxOpenArg arg1)
			throws RemoteException, ServerException;

	public K2PITaxGetInfoOut taxGetInfo(K2PITaxGetInfoArg arg1)
			throws RemoteException, ServerException;

	public void deleteTaxonomy(K2ODKTaxDeleteArg arg1)
			throws RemoteException, ServerException;

	/**
	 * Import returns nothing while export returns a result object, so an import is confirmed only
	 * by the absence of an exception.
	 */
	public void importTaxonomy(K2ODKTaxImportArg arg1)
			throws RemoteException, ServerException;

	public K2ODKTaxExportOut exportTaxonomy(K2ODKTaxExportArg arg1)
			throws RemoteException, ServerException;

	public void commitTaxonomy(K2ODKTaxCommitArg arg1)
			throws RemoteException, ServerException;
	
	public K2ODKPIPopulateOut populate(K2ODKPIPopulateArg arg1)
			throws RemoteException, ServerException;

	/**
	 * Takes its own PI-level purge argument, separate from bucketsetPurge, which takes a bucketset
	 * purge argument.
	 */
	public void purge(K2ODKPIPurgeArg arg1)
			throws RemoteException, ServerException;

	/**
	 * addVDKField and removeVDKField form a pair that returns nothing; each takes its own argument
	 * type.
	 */
	public void addVDKField(K2PIVdkFieldAddArg arg1)
			throws RemoteException, ServerException;

	public void removeVDKField(K2PIVdkFieldRemoveArg arg1)
			throws RemoteException, ServerException;
	
}
