package com.seltenix.services.push.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 *   Parameter class for the PushService's Open Collection remote call
 */
public class K2IdxCollOpenArg extends K2PushSvcArg {

   // xmit members
   public String _wsHandle;
   public String _collAlias;
   public long _flags;
   /**
    * Bit in _flags that announces the date format, service level and credential fields after the
    * flags.
    */
   public static final short K2IdxCollOpenOpt_Extended = 0x01;

   public String _dateInputFormat;
   public short _serviceLevel;
   public K2CredentialComponent []_credArray; 

   /**
    *    Returns the method name of the remote RPC
    *
    *    @return   The remote method name
    */
   public String getMethod() {
      return "73";
   }

   public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
   {
      xos.writeString(getCharSet());
      xos.writeUTFString(_wsHandle);
      xos.writeString(_collAlias);
      // Setting any optional field forces the extended bit so the server reads them. The bit is
      // never cleared here, so a reused argument keeps it.
      if (_dateInputFormat != null || _serviceLevel != 0 || _credArray != null) {
         _flags |= K2IdxCollOpenOpt_Extended;
      }
      xos.writeUInt(_flags);
      // If the caller sets the bit without any optional field, all three fields are still sent
      // with null or zero values.
      if ((_flags & K2IdxCollOpenOpt_Extended) != 0) {
         xos.writeString(_dateInputFormat);
         xos.writeShort(_serviceLevel);
         xos.writeArray(_credArray);
      }
   }
}
