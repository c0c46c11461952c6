/*
 * Argument that sends one string, the handle to free, and returns a fixed method code and ticket
 * spec.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2FreeSearchHandleArg extends com.seltenix.rpc.transport.k2.K2RPCArg
{

  public String _handle;

  public K2FreeSearchHandleArg()
  {
  }

  public void sendViaXmit(XmitOutputStream xos)
      throws IOException, StreamException {
      xos.writeString(this._handle);
  }

  public String getMethod()
  {
    return "516";
  }

  public short getTicketSpec()
  {
    return 0;
  }
}
