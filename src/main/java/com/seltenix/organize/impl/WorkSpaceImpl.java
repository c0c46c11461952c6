/*
 * Wraps the handle of an open workspace and uses it to open topicsets, PIs and collections in it.
 * Each open makes one server call and puts the returned handle into a new wrapper that is also
 * given this workspace. Server errors become the exception type of whatever was being opened, and
 * close releases the handle on the server.
 */
package com.seltenix.organize.impl;

import com.seltenix.coll.VCollection;
import com.seltenix.coll.VCollectionException;
import com.seltenix.context.Context;
import com.seltenix.organize.OrganizeRuntimeException;
import com.seltenix.organize.WorkSpace;
import com.seltenix.organize.topicset.TopicException;
import com.seltenix.organize.topicset.Topicset;
import com.seltenix.organize.xmit.pi.K2ODKPIOpenArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOpenArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSCloseArg;
import com.seltenix.parametric.PIException;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.impl.PIImpl;
import com.seltenix.services.ServiceManager;
import com.seltenix.services.push.xmit.K2IdxCollOpenArg;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/**
 * A workspace opened on the index server.
 */
public class WorkSpaceImpl implements WorkSpace
{
	private Context _ctx;
	private String  _handle;

	public WorkSpaceImpl(Context ctx, String handle)
	{
		_ctx    = ctx;
		_handle = handle;
	}

	public String getHandle()
	{
		return _handle;
	}

	public Topicset openTopicset(String name) throws RemoteException, TopicException
	{
		K2ODKTpsetOpenArg arg = new K2ODKTpsetOpenArg();
		arg._wsHandle  = _handle;
		arg._tpsetName = name;
		try {
			// The topicset gets the context, its name, the handle the server returned and this
			// workspace.
			return new DefaultTopicsetImpl(_ctx, name,
				ServiceManager.getODKABCService(_ctx).openTpset(arg)._tpsetHandle, this);
		}
		catch (ServerException e) {
			throw new TopicException(e.getCode(), e.getMessage());
		}
	}

	public PI openPI(String piName, String collAlias) throws RemoteException, PIException
	{
		K2ODKPIOpenArg arg = new K2ODKPIOpenArg();
		arg._wsHandle  = _handle;
		arg._piName    = piName;
		arg._collAlias = collAlias;
		try {
			PIImpl pi = new PIImpl(_ctx, piName,
				ServiceManager.getODKAdminService(_ctx).openPI(arg)._piHandle);
			pi.setWorkSpace(this);
			return pi;
		}
		catch (ServerException e) {
			// Only the server's message is passed on here; unlike the other methods, the code of
			// the ServerException is not kept.
			throw new PIException(e.getMessage());
		}
	}

	public VCollection openCollection(String collAlias) throws RemoteException, VCollectionException
	{
		K2IdxCollOpenArg arg = new K2IdxCollOpenArg();
		arg._wsHandle  = _handle;
		arg._collAlias = collAlias;
		try {
			// Built as an anonymous subclass of VCollection, with the collection alias kept
			// alongside the server's handle.
			return new VCollection(_ctx, this,
				ServiceManager.getPushService(_ctx).openCollection(arg)._collHandle, collAlias) {};
		}
		catch (ServerException e) {
			throw new VCollectionException(e.getCode(), e.getMessage());
		}
	}

	public void close() throws RemoteException
	{
		K2ODKWSCloseArg arg = new K2ODKWSCloseArg();
		arg._wsHandle = _handle;
		try {
			ServiceManager.getODKAdminService(_ctx).closeWorkspace(arg);
			// Cleared only after the server call returns, so getHandle then gives null; if the
			// server raises an error, the handle stays set and the error becomes an
			// OrganizeRuntimeException.
			_handle = null;
		}
		catch (ServerException e) {
			throw new OrganizeRuntimeException(e.getCode(), e.getMessage());
		}
	}
}
