/*
 * Forwards every PIService operation to the inherited xmit method under the one service name
 * "K2PISRCHSVC". These cover searches, browsing, batch document reads, bucket sets, taxonomies and
 * categories, populate and purge, and field changes. Each method passes its argument straight
 * through. Methods with a result first create an empty output object of the matching type, hand it
 * to xmit and return that same instance, while void methods pass null instead. The class declares
 * no fields, and nothing in it enforces an order of calls, such as opening a taxonomy before
 * committing it.
 */
package com.seltenix.services;

import com.seltenix.rpc.transport.k2.AbstractSkel;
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
 * Adds no state of its own over AbstractSkel, so each method's only inputs are its argument and
 * the fixed service name.
 */
public class UridPIService_Impl_Skel extends AbstractSkel implements PIService {

   public K2PISearchNewOut search(final K2PISearchNewArg arg) throws RemoteException, ServerException {
      // A fresh result object is made on every call, so a returned search result is never reused
      // by a later call made through this class.
      final K2PISearchNewOut out = new K2PISearchNewOut();
      // Because every method uses the same service name, the argument's type and the output object
      // are all that tell one operation from another at this layer.
      xmit("K2PISRCHSVC",arg,out,true);
      return out;
   }

   public K2PIBrowseOut piBrowse(final K2PIBrowseArg arg) throws RemoteException, ServerException {
      final K2PIBrowseOut out = new K2PIBrowseOut();
      xmit("K2PISRCHSVC",arg,out,true);
      return out;
   }

   /**
    * A single xmit call serves the whole batch: one K2PIDocReadBatchArg carries the request and
    * one K2PIDocReadBatchOut is returned for it.
    */
   public K2PIDocReadBatchOut docReadBatch(final K2PIDocReadBatchArg arg) throws RemoteException, ServerException {
      final K2PIDocReadBatchOut out = new K2PIDocReadBatchOut();
      xmit("K2PISRCHSVC",arg,out,true);
      return out;
   }

   public K2PIGetInfoOut piGetInfo(final K2PIGetInfoArg arg) throws RemoteException, ServerException {
      final K2PIGetInfoOut out = new K2PIGetInfoOut();
      xmit("K2PISRCHSVC",arg,out,true);
      return out;
   }

   /**
    * Returns the output object rather than a status, so a failed open shows up only as one of the
    * declared exceptions and never as a null return.
    */
   public K2ODKBucketSetOpenOut bucketsetOpen(final K2ODKBucketSetOpenArg arg) throws RemoteException, ServerException {
      final K2ODKBucketSetOpenOut out = new K2ODKBucketSetOpenOut();
      xmit("K2PISRCHSVC",arg,out,true);
      return out;
   }

   public K2ODKBucketSetGetInfoOut bucketsetGetInfo(final K2ODKBucketSetGetInfoArg arg) throws RemoteException, ServerException {
      final K2ODKBucketSetGetInfoOut out = new K2ODKBucketSetGetInfoOut();
      xmit("K2PISRCHSVC",arg,out,true);
      return out;
   }

   /**
    * Setters, deletes and purges return nothing, so the caller learns of a failure only through
    * RemoteException or ServerException.
    */
   public void bucketsetSetInfo(final K2ODKBucketSetSetInfoArg arg) throws RemoteException, ServerException {
      xmit("K2PISRCHSVC",arg,null,true);
   }

   public void deleteBucketset(final K2ODKBucketSetDeleteArg arg) throws RemoteException, ServerException {
      xmit("K2PISRCHSVC",arg,null,true);
   }

   public void bucketsetPurge(final K2ODKBucketSetPurgeArg arg) throws RemoteException, ServerException {
      xmit("K2PISRCHSVC",arg,null,true);
   }

   public K2PISearchGetInfoOut getSearchInfo(final K2PISearchGetInfoArg arg) throws RemoteException, ServerException {
      final K2PISearchGetInfoOut out = new K2PISearchGetInfoOut();
      xmit("K2PISRCHSVC",arg,out,true);
      return out;
   }

   public K2PITaxBrowseOut taxBrowse(final K2PITaxBrowseArg arg) throws RemoteException, ServerException {
      final K2PITaxBrowseOut out = new K2PITaxBrowseOut();
      xmit("K2PISRCHSVC",arg,out,true);
      return out;
   }

   /**
    * Creation is the only category operation here that returns an output object; move, delete and
    * set properties are all void.
    */
   public K2ODKTaxCatNewOut createCategory(final K2ODKTaxCatNewArg arg) throws RemoteException, ServerException {
      final K2ODKTaxCatNewOut out = new K2ODKTaxCatNewOut();
      xmit("K2PISRCHSVC",arg,out,true);
      return out;
   }

   /**
    * Has the same body and argument type as commitTaxonomy below, so at this layer the two methods
    * send identical requests.
    */
   public void taxCommit(final K2ODKTaxCommitArg arg) throws RemoteException, ServerException {
      xmit("K2PISRCHSVC",arg,null,true);
   }

   public void moveCategory(final K2ODKTaxCatMoveArg arg) throws RemoteException, ServerException {
      xmit("K2PISRCHSVC",arg,null,true);
   }

   public void deleteCategory(final K2ODKTaxCatDeleteArg arg) throws RemoteException, ServerException {
      xmit("K2PISRCHSVC",arg,null,true);
   }

   public void setCategoryProperties(final K2PITaxCatSetPropertiesArg arg) throws RemoteException, ServerException {
      xmit("K2PISRCHSVC",arg,null,true);
   }

   /**
    * Opening a taxonomy returns K2ODKTaxOpenOut, while delete, import and commit return nothing.
    */
   public K2ODKTaxOpenOut taxOpen(final K2ODKTaxOpenArg arg) throws RemoteException, ServerException {
      final K2ODKTaxOpenOut out = new K2ODKTaxOpenOut();
      xmit("K2PISRCHSVC",arg,out,true);
      return out;
   }

   public K2PITaxGetInfoOut taxGetInfo(final K2PITaxGetInfoArg arg) throws RemoteException, ServerException {
      final K2PITaxGetInfoOut out = new K2PITaxGetInfoOut();
      xmit("K2PISRCHSVC",arg,out,true);
      return out;
   }

   public void deleteTaxonomy(final K2ODKTaxDeleteArg arg) throws RemoteException, ServerException {
      xmit("K2PISRCHSVC",arg,null,true);
   }

   /**
    * Import is void because all of its data travels in the argument, whereas export below gets its
    * data back in K2ODKTaxExportOut.
    */
   public void importTaxonomy(final K2ODKTaxImportArg arg) throws RemoteException, ServerException {
      xmit("K2PISRCHSVC",arg,null,true);
   }

   public K2ODKTaxExportOut exportTaxonomy(final K2ODKTaxExportArg arg) throws RemoteException, ServerException {
      final K2ODKTaxExportOut out = new K2ODKTaxExportOut();
      xmit("K2PISRCHSVC",arg,out,true);
      return out;
   }

   public void commitTaxonomy(final K2ODKTaxCommitArg arg) throws RemoteException, ServerException {
      xmit("K2PISRCHSVC",arg,null,true);
   }

   /**
    * Populate reports back through K2ODKPIPopulateOut, while its counterpart purge below is void.
    */
   public K2ODKPIPopulateOut populate(final K2ODKPIPopulateArg arg) throws RemoteException, ServerException {
      final K2ODKPIPopulateOut out = new K2ODKPIPopulateOut();
      xmit("K2PISRCHSVC",arg,out,true);
      return out;
   }

   public void purge(final K2ODKPIPurgeArg arg) throws RemoteException, ServerException {
      xmit("K2PISRCHSVC",arg,null,true);
   }

   /**
    * Field add and remove both send only their argument, and neither returns a result object.
    */
   public void addVDKField(final K2PIVdkFieldAddArg arg) throws RemoteException, ServerException {
      xmit("K2PISRCHSVC",arg,null,true);
   }

   public void removeVDKField(final K2PIVdkFieldRemoveArg arg) throws RemoteException, ServerException {
      xmit("K2PISRCHSVC",arg,null,true);
   }

}
