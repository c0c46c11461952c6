package com.seltenix.services.push.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Parameter class for the PushService's Close Collection call
 */
public class K2IdxCollCloseArg extends K2PushSvcArg {
   public String _collHandle;

   public void sendViaXmit (XmitOutputStream xos) throws IOException, StreamException
   {
      // The handle is written with writeString here, whereas operate and the submit calls use
      // writeUTFString.
      xos.writeString(_collHandle);
   }
   /**
    *    Returns the method name of the remote RPC
    *
    *    @return   The remote method name
    */
   public String getMethod() {
      // The method code selects the remote call, so it must match the server's numbering.
      return "74";
   }
}
