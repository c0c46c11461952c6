package com.seltenix.services.push.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Parameter class for PushService's Operate Collection call
 */
public class K2IdxCollOperateArg extends K2PushSvcArg {
   public String _collHandle;
   public long _flags;

   public void sendViaXmit (XmitOutputStream xos) throws IOException, StreamException
   {
      // No charset is sent for operate, so the handle comes first.
      xos.writeUTFString(_collHandle);
      xos.writeUInt(_flags);
   }

   /**
    *    Returns the method name of the remote RPC
    *
    *    @return   The remote method name
    */
   public String getMethod() {
      // Remote method code for operate. It must match the server's numbering.
      return "77";
   }
}
