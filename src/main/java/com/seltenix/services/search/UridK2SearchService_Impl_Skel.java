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

  public K2SearchNewOut search(K2SearchNewArg k2searchnewarg)
    throws RemoteException, ServerException
  {
    K2SearchNewOut k2searchnewout = new K2SearchNewOut();
    xmit(null, k2searchnewarg, k2searchnewout, false);
    return k2searchnewout;
  }

  public K2DocReadBatchOut docReadBatch(K2DocReadBatchArg k2docreadbatcharg)
    throws RemoteException, ServerException
  {
    K2DocReadBatchOut k2docreadbatchout = new K2DocReadBatchOut();
    xmit(null, k2docreadbatcharg, k2docreadbatchout, false);
    return k2docreadbatchout;
  }

  public K2SearchRecvOut receiveResults(K2SearchRecvArg k2searchrecvarg)
    throws RemoteException, ServerException
  {
    K2SearchRecvOut k2searchrecvout = new K2SearchRecvOut();
    xmit(null, k2searchrecvarg, k2searchrecvout, false);
    return k2searchrecvout;
  }

  public void freeSearchHandle(K2FreeSearchHandleArg k2freesearchhandlearg)
    throws RemoteException, ServerException
  {
    xmit(null, k2freesearchhandlearg, null, false);
  }

  public K2AuthRepositoryOut authenticateRepository(K2AuthRepositoryArg k2authrepositoryarg)
    throws RemoteException, ServerException
  {
    K2AuthRepositoryOut k2authrepositoryout = new K2AuthRepositoryOut();
    xmit(null, k2authrepositoryarg, k2authrepositoryout, false);
    return k2authrepositoryout;
  }
}
