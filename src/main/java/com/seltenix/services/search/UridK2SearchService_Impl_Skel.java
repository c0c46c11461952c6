/*
 * Implements K2SearchService by passing each argument, together with a newly built reply object,
 * to AbstractSkel's xmit and then returning that reply. Every call passes null and false as xmit's
 * first and last arguments, where the reporting skeleton passes its service name and true. The
 * method code and ticket spec come from each argument class.
 */
package com.seltenix.services.search;

import com.seltenix.rpc.transport.k2.AbstractSkel;
import com.seltenix.services.search.xmit.K2AuthRepositoryArg;
import com.seltenix.services.search.xmit.K2AuthRepositoryOut;
import com.seltenix.services.search.xmit.K2DocReadBatchArg;
import com.seltenix.services.search.xmit.K2DocReadBatchOut;
import com.seltenix.services.search.xmit.K2FreeSearchHandleArg;
import com.seltenix.services.search.xmit.K2SearchNewArg;
import com.seltenix.services.search.xmit.K2SearchNewOut;
import com.seltenix.services.search.xmit.K2SearchRecvArg;
import com.seltenix.services.search.xmit.K2SearchRecvOut;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

public class UridK2SearchService_Impl_Skel extends AbstractSkel
  implements K2SearchService
{

  public K2SearchNewOut search(K2SearchNewArg arg)
    throws RemoteException, ServerException
  {
    K2SearchNewOut out = new K2SearchNewOut();
    // The returned reply is the same object that was given to xmit, in whatever state xmit leaves
    // it.
    xmit(null, arg, out, false);
    return out;
  }

  public K2DocReadBatchOut docReadBatch(K2DocReadBatchArg arg)
    throws RemoteException, ServerException
  {
    K2DocReadBatchOut out = new K2DocReadBatchOut();
    xmit(null, arg, out, false);
    return out;
  }

  public K2SearchRecvOut receiveResults(K2SearchRecvArg arg)
    throws RemoteException, ServerException
  {
    K2SearchRecvOut out = new K2SearchRecvOut();
    xmit(null, arg, out, false);
    return out;
  }

  public void freeSearchHandle(K2FreeSearchHandleArg arg)
    throws RemoteException, ServerException
  {
    // No reply object is built here; null is passed where the other calls pass their reply.
    xmit(null, arg, null, false);
  }

  public K2AuthRepositoryOut authenticateRepository(K2AuthRepositoryArg arg)
    throws RemoteException, ServerException
  {
    K2AuthRepositoryOut out = new K2AuthRepositoryOut();
    xmit(null, arg, out, false);
    return out;
  }
}
