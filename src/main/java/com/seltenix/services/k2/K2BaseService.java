/*
 * Declares the K2 server's own information call, which takes a ServerGetInfoArg and returns a
 * ServerGetInfoOut, or fails with a RemoteException or a ServerException.
 */
package com.seltenix.services.k2;

import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.server.ServerGetInfoArg;
import com.seltenix.xmit.k2.server.ServerGetInfoOut;

import java.rmi.RemoteException;

/**
 * The K2 server's own calls.
 */
public interface K2BaseService
{
    public ServerGetInfoOut getServerInfo(ServerGetInfoArg arg)
        throws RemoteException, ServerException;
}
