package com.seltenix.services.push.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.File;
import java.io.IOException;

/**
 * Parameter class for the PushService's Submit BIF remote call
 */
public class K2IdxCollSubmitBifArg extends K2PushSvcArg {

   public String _collHandle;
   public long _flags;
   public File _file;
   public byte[] _bytes;


   public void sendViaXmit (XmitOutputStream xos) throws IOException, StreamException
   {
      xos.writeUTFString(_collHandle);
      // Here the charset follows the handle, the reverse of the open and get-info order.
      xos.writeString(getCharSet());
      xos.writeUInt(_flags);
      // A file takes precedence, so _bytes is sent only when _file is null.
      if (_file != null) {
         xos.writeFile(_file);
      } else {
         xos.writeArray(_bytes);
      }

   }

   /**
    *    Returns the method name of the remote RPC
    *
    *    @return   The remote method name
    */
   public String getMethod() {
      return "79";
   }
}
