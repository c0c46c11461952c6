/*
 * Abstract argument type that requires a method code, a ticket spec and a sendViaXmit writer, and
 * returns null from getService.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public abstract class K2RPCArg extends RPCArg
{

  protected K2RPCArg()
  {
  }

  public abstract short getTicketSpec();

  public String getService()
  {
    return null;
  }

  public abstract void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException;

  public abstract String getMethod();
}
