/*
 * Declares remote calls for workspaces, server information and PIs: opening, closing, deleting,
 * reassigning, describing and cancelling workspace work, and opening, closing and switching PI
 * search on or off. Each method takes one argument object and either returns a result object or
 * nothing, with RemoteException or ServerException on failure. ServiceManager.getODKAdminService
 * returns an implementation looked up by this interface's fully qualified name.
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
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/**
 * Container for admin stuff: workspaces, server info and PIs
 */
public interface ODKAdminService {
	
	/**
	 * ServiceManager looks this service up by class name, not by this string, so changing the
	 * value does not change how it is found.
	 */
	public static final String service_name = "K2OdkAdminService";
	public static final boolean utf8EncodingAlways = true;	

	public K2ODKWSOpenOut openWorkspace(K2ODKWSOpenArg arg1)
			throws RemoteException, ServerException;

	/**
	 * Of the twelve calls, only openWorkspace, workspaceGetInfo, getODKServerInfo and openPI
	 * return a result; the other eight, this one included, report failure only through an
	 * exception.
	 */
	public void closeWorkspace(K2ODKWSCloseArg arg1)
			throws RemoteException, ServerException;

	public void deleteWorkspace(K2ODKWSDeleteArg arg1)
			throws RemoteException, ServerException;

	public void assignWorkspace(K2ODKWSChangeOwnerArg arg1)
			throws RemoteException, ServerException;

	public K2ODKWSGetInfoOut workspaceGetInfo(K2ODKWSGetInfoArg arg1)
			throws RemoteException, ServerException;

	public void workspaceSetInfo(K2ODKWSSetInfoArg arg1)
			throws RemoteException, ServerException;

	public void cancelWorkSpace(K2OdkCancelCallArg arg1)
			throws RemoteException, ServerException;

	public K2ODKServerGetInfoOut getODKServerInfo(K2ODKServerGetInfoArg arg1)
			throws RemoteException, ServerException;

	public K2ODKPIOpenOut openPI(K2ODKPIOpenArg arg1)
			throws RemoteException, ServerException;

	public void closePI(K2ODKPICloseArg arg1)
			throws RemoteException, ServerException;
	
	/**
	 * The interface holds no state of its own, so whether repeated disable or enable calls are
	 * accepted is left to the implementation.
	 */
	public void disablePISearchTpset(K2ODKPISearchDisableArg arg1)
			throws RemoteException, ServerException;
    
	public void enablePISearchTpset(K2ODKPISearchEnableArg arg1)
			throws RemoteException, ServerException;
    
}
