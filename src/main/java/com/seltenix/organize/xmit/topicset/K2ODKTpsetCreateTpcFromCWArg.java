/*
 * Carries the request to create topics in a topicset from category _catId of taxonomy _taxHandle.
 * It writes the handle, character map, taxonomy handle, category id and option flags, in that
 * order.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;
import com.seltenix.xmit.k2.para.TaxHandle;

import java.io.IOException;

public class K2ODKTpsetCreateTpcFromCWArg extends K2ODKTpsetArg
                                          implements Internationalizable
{
   public String    _handle;
   public TaxHandle _taxHandle;
   public String    _catId;
   public boolean   _recursive;
   public String    _charMap;

   private static final short K2OdkTpsetCreateTpcFromCWOpt_Recursive = 0x0001;

   public void setCharSet(String charSet)
   {
      _charMap = charSet;
   }

   public String getCharSet()
   {
      return _charMap;
   }

   public String getMethod() { return "58"; }

   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeUTFString(_handle);
      xos.writeString(_charMap);
      xos.writeObject(_taxHandle);
      xos.writeString(_catId);
      long flags = 0L;
      // Flags are 1 when _recursive is set and 0 otherwise, written as an unsigned int.
      if (_recursive) flags |= K2OdkTpsetCreateTpcFromCWOpt_Recursive;
      xos.writeUInt(flags);
   }
}
