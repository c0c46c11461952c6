/*
 * Holds one credential entry that K2IdxCollOpenArg sends as array elements in its extended block.
 * It is write-only: fields go out as string, string, short, string, and reading one back throws.
 */
package com.seltenix.services.push.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class K2CredentialComponent implements Xmitable {
   public String reposType;
   public String reposName;
   public short keyType;
   public String value;
   
   public K2CredentialComponent() {
   }
  
   /**
    * The write order is the wire layout, so reordering these calls changes what the receiver
    * decodes.
    */
   public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
   {
      xos.writeString(reposType);
      xos.writeString(reposName);
      xos.writeShort(keyType);
      xos.writeString(value);
   }

   public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
   {
      // Reading is refused with an unchecked exception rather than a StreamException.
      throw new java.lang.RuntimeException("not meant to be read.");
   }
}
