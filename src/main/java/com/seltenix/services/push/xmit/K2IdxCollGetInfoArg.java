package com.seltenix.services.push.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Parameter class for the PushService's Get Info remote call
 */
public class K2IdxCollGetInfoArg extends K2PushSvcArg {

   public String _wsHandle;
   public String _collAlias;
   public String _collPath;
   public long _flags;

   public void sendViaXmit (XmitOutputStream xos) throws IOException, StreamException
   {
      // The charset leads the request, ahead of the workspace handle. The order of the writes must
      // match the order the server reads.
      xos.writeString(getCharSet());
      xos.writeUTFString(_wsHandle);
      xos.writeString(_collAlias);
      xos.writeString(_collPath);
      // The flags are written as an unsigned int even though they are held in a long.
      xos.writeUInt(_flags);
   }

   /**
    *    Returns the method name of the remote RPC
    *
    *    @return   The remote method name
    */
   public String getMethod() {
      return "75";
   }
}
