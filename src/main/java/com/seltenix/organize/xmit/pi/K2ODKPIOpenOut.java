/*
 * Reads the server's reply to opening a PI: a single string, the handle that names that PI in
 * later arguments such as closing it.
 */
package com.seltenix.organize.xmit.pi;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKPIOpenOut extends RPCOut
{
   public String _piHandle;

   public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
   {
      _piHandle = xis.readString();
   }
}
