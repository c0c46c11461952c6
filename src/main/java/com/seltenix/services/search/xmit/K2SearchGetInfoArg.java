/*
 * Argument that sends two short flags and then the search handle string, and returns a fixed
 * method code and ticket spec.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2SearchGetInfoArg extends com.seltenix.rpc.transport.k2.K2RPCArg
{

  public short _getSortFields;
  public short _getDocIds;
  public String _searchHandle;

  public K2SearchGetInfoArg()
  {
  }

  public void sendViaXmit(XmitOutputStream xos)
      throws IOException, StreamException {
    // The two shorts come before the handle, whereas K2DocReadBatchArg sends its handle first.
    xos.writeShort(this._getSortFields);
    xos.writeShort(this._getDocIds);
    xos.writeString(this._searchHandle);

  }

  public String getMethod()
  {
    return "534";
  }

  public short getTicketSpec()
  {
    return 2;
  }
}
