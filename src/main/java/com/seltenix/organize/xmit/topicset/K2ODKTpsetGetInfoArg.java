package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

/**
 * Asks for the details of an open topicset, sending its handle as a UTF string and then the
 * character map set through setCharSet.
 */
public class K2ODKTpsetGetInfoArg extends K2ODKTpsetArg
                                  implements Internationalizable
{
   public String _handle;
   public String _charMap;

   public void setCharSet(String charSet)
   {
      _charMap = charSet;
   }

   public String getCharSet()
   {
      return _charMap;
   }

   public String getMethod() { return "53"; }

   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeUTFString(_handle);
      xos.writeString(_charMap);
   }
}
