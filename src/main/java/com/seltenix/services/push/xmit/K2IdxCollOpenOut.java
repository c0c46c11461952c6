package com.seltenix.services.push.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 *   Return value class for the PushService's Open Collection remote method
 *   @see PushService
 */
public class K2IdxCollOpenOut extends RPCOut {

   // xmitted values
   public String _collHandle;

   public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
   {
      // This handle names the open collection in later close, operate and submit calls.
      _collHandle = xis.readString();
   }
}
