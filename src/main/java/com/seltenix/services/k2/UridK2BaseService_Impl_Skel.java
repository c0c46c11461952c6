/*
 * Sends the server-info request for the K2 base service through the inherited xmit call and
 * returns the reply object that the call fills in.
 */
package com.seltenix.services.k2;

import com.seltenix.rpc.transport.k2.AbstractSkel;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.server.ServerGetInfoArg;
import com.seltenix.xmit.k2.server.ServerGetInfoOut;

import java.rmi.RemoteException;

public class UridK2BaseService_Impl_Skel extends AbstractSkel
  implements K2BaseService
{

  public ServerGetInfoOut getServerInfo(ServerGetInfoArg arg)
    throws RemoteException, ServerException
  {
    // The reply is created before the call so that xmit has an object to read the server's answer
    // into.
    ServerGetInfoOut out = new ServerGetInfoOut();
    xmit(null, arg, out, false);
    return out;
  }
}
