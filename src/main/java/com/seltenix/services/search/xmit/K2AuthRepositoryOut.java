/*
 * Reply of repository authentication: reads a short repository count, that many repositories, one
 * short per repository, and a trailing int.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.security.k2.K2Repository;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2AuthRepositoryOut extends RPCOut
{

  public int _errorCode;

  public K2AuthRepositoryOut()
  {
  }

  public void receiveViaXmit(XmitInputStream xmitInputStream)
  	throws IOException, StreamException
  {
    int repositoryCount = xmitInputStream.readShort();
    if(repositoryCount < 0)
      throw new IOException("Invalid repository count: " + repositoryCount);
    K2Repository repositories[] = new K2Repository[repositoryCount];
    for(int i = 0; i < repositoryCount; i++)
    {
      repositories[i] = new K2Repository();
      xmitInputStream.readObject(repositories[i]);
    }

    // Starts at zero, so it stays 0 when there are no repositories; otherwise it ends up holding
    // the last short read.
    _errorCode = 0;
    for(int k = 0; k < repositoryCount; k++)
      _errorCode = xmitInputStream.readShort();

    // Read and discarded.
    xmitInputStream.readInt();
  }
}
