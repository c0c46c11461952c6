/*
 * Request argument that deletes a workspace by name and carries the character map set through
 * setCharSet.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKWSDeleteArg extends K2ODKWSArg
                            implements Internationalizable
{
   public String _wsName;
   public String _charMap;

   public void setCharSet(String charSet)
   {
      _charMap = charSet;
   }

   public String getCharSet()
   {
      return _charMap;
   };

   public String getMethod() { return "48"; }

   /**
    * The name is written before the character map, and the receiver reads the fields in this
    * order.
    */
   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeString(_wsName);
      xos.writeString(_charMap);
   }
}
