/*
 * Opens, creates and deletes workspaces on the index server this remote context points at, each
 * through one call to the admin service. Opening and creating share one private path that differs
 * only in the create flag. Both that path and delete turn a ServerException into an unchecked
 * OrganizeRuntimeException that keeps the server's code and message, while a RemoteException
 * passes through unchanged.
 */
package com.seltenix.organize;

import com.seltenix.organize.impl.WorkSpaceImpl;
import com.seltenix.organize.xmit.workspace.K2ODKWSDeleteArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSOpenArg;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/**
 * The context of an index server: creates, opens and deletes workspaces.
 */
public class K2IndexerContext extends RemoteContext
{
   /** Opens a workspace that exists. */
   public WorkSpace openWorkSpace(String name) throws RemoteException
   {
      return openWorkSpace(name, false);
   }

   /** Creates a workspace, which must not exist yet, and opens it. */
   public WorkSpace createWorkSpace(String name) throws RemoteException
   {
      return openWorkSpace(name, true);
   }

   /**
    * Only this flag separates createWorkSpace from openWorkSpace; the returned WorkSpaceImpl holds
    * this context and the handle the server sends back.
    */
   private WorkSpace openWorkSpace(String name, boolean create) throws RemoteException
   {
      K2ODKWSOpenArg arg = new K2ODKWSOpenArg();
      arg._wsName = name;
      arg._createOK = create;
      try
      {
         return new WorkSpaceImpl(this,
            ServiceManager.getODKAdminService(this).openWorkspace(arg)._wsHandle);
      }
      catch (ServerException se)
      {
         throw new OrganizeRuntimeException(se.getCode(), se.getMessage());
      }
   }

   public void deleteWorkSpace(String name) throws RemoteException
   {
      K2ODKWSDeleteArg arg = new K2ODKWSDeleteArg();
      arg._wsName = name;
      try
      {
         ServiceManager.getODKAdminService(this).deleteWorkspace(arg);
      }
      catch (ServerException se)
      {
         throw new OrganizeRuntimeException(se.getCode(), se.getMessage());
      }
   }
}
