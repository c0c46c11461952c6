/*
 * Forwards each ODKAdminService operation to the inherited xmit method under the single service
 * name "K2OdkAdminService". Methods with a result create an empty output object, hand it to xmit
 * together with the argument, and return that same instance. Void methods pass null in its place.
 * Nothing here enforces an order of calls, such as opening a workspace before closing it.
 */
package com.seltenix.services;

import com.seltenix.organize.xmit.pi.K2ODKPICloseArg;
import com.seltenix.organize.xmit.pi.K2ODKPIOpenArg;
import com.seltenix.organize.xmit.pi.K2ODKPIOpenOut;
import com.seltenix.organize.xmit.pi.K2ODKPISearchDisableArg;
import com.seltenix.organize.xmit.pi.K2ODKPISearchEnableArg;
import com.seltenix.organize.xmit.workspace.K2ODKServerGetInfoArg;
import com.seltenix.organize.xmit.workspace.K2ODKServerGetInfoOut;
import com.seltenix.organize.xmit.workspace.K2ODKWSChangeOwnerArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSCloseArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSDeleteArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSGetInfoArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSGetInfoOut;
import com.seltenix.organize.xmit.workspace.K2ODKWSOpenArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSOpenOut;
import com.seltenix.organize.xmit.workspace.K2ODKWSSetInfoArg;
import com.seltenix.organize.xmit.workspace.K2OdkCancelCallArg;
import com.seltenix.rpc.transport.k2.AbstractSkel;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/**
 * Declares no fields, so each method depends only on its argument and the fixed service name.
 */
public class UridODKAdminService_Impl_Skel extends AbstractSkel implements ODKAdminService {

   /**
    * The returned object is the one passed to xmit, and it is never null because it is created
    * here before the call.
    */
   public K2ODKWSOpenOut openWorkspace(final K2ODKWSOpenArg arg) throws RemoteException, ServerException {
      final K2ODKWSOpenOut out = new K2ODKWSOpenOut();
      xmit("K2OdkAdminService",arg,out,true);
      return out;
   }

   /**
    * Void operations pass null as the output object, so the caller sees only a normal return or
    * one of the declared exceptions.
    */
   public void closeWorkspace(final K2ODKWSCloseArg arg) throws RemoteException, ServerException {
      xmit("K2OdkAdminService",arg,null,true);
   }

   public void deleteWorkspace(final K2ODKWSDeleteArg arg) throws RemoteException, ServerException {
      xmit("K2OdkAdminService",arg,null,true);
   }

   public void assignWorkspace(final K2ODKWSChangeOwnerArg arg) throws RemoteException, ServerException {
      xmit("K2OdkAdminService",arg,null,true);
   }

   public K2ODKWSGetInfoOut workspaceGetInfo(final K2ODKWSGetInfoArg arg) throws RemoteException, ServerException {
      final K2ODKWSGetInfoOut out = new K2ODKWSGetInfoOut();
      xmit("K2OdkAdminService",arg,out,true);
      return out;
   }

   public void workspaceSetInfo(final K2ODKWSSetInfoArg arg) throws RemoteException, ServerException {
      xmit("K2OdkAdminService",arg,null,true);
   }

   /**
    * Every method, this cancel included, uses the same service name, so at this layer the argument
    * type is what separates one request from another.
    */
   public void cancelWorkSpace(final K2OdkCancelCallArg arg) throws RemoteException, ServerException {
      xmit("K2OdkAdminService",arg,null,true);
   }

   public K2ODKServerGetInfoOut getODKServerInfo(final K2ODKServerGetInfoArg arg) throws RemoteException, ServerException {
      final K2ODKServerGetInfoOut out = new K2ODKServerGetInfoOut();
      xmit("K2OdkAdminService",arg,out,true);
      return out;
   }

   /**
    * PI open and close take argument types from the pi package rather than workspace, yet they are
    * sent under the same service name as the workspace calls.
    */
   public K2ODKPIOpenOut openPI(final K2ODKPIOpenArg arg) throws RemoteException, ServerException {
      final K2ODKPIOpenOut out = new K2ODKPIOpenOut();
      xmit("K2OdkAdminService",arg,out,true);
      return out;
   }

   public void closePI(final K2ODKPICloseArg arg) throws RemoteException, ServerException {
      xmit("K2OdkAdminService",arg,null,true);
   }

   public void disablePISearchTpset(final K2ODKPISearchDisableArg arg) throws RemoteException, ServerException {
      xmit("K2OdkAdminService",arg,null,true);
   }

   public void enablePISearchTpset(final K2ODKPISearchEnableArg arg) throws RemoteException, ServerException {
      xmit("K2OdkAdminService",arg,null,true);
   }

}
