/*
 * Declares five remote search calls: starting a search, reading documents in batches, receiving
 * results, freeing a search handle and authenticating a repository. Each call takes one argument
 * object, and every call except freeSearchHandle returns a reply object. Failures surface as
 * RemoteException or ServerException.
 */
package com.seltenix.services.search;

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

public interface K2SearchService
{
  public abstract K2SearchNewOut search(K2SearchNewArg arg)
    throws RemoteException, ServerException;

  public abstract K2DocReadBatchOut docReadBatch(K2DocReadBatchArg arg)
    throws RemoteException, ServerException;

  public abstract K2SearchRecvOut receiveResults(K2SearchRecvArg arg)
    throws RemoteException, ServerException;

  /**
   * Returns nothing; the handle is only sent.
   */
  public abstract void freeSearchHandle(K2FreeSearchHandleArg arg)
    throws RemoteException, ServerException;

  public abstract K2AuthRepositoryOut authenticateRepository(K2AuthRepositoryArg arg)
    throws RemoteException, ServerException;
}
