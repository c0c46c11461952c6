/*
 * Request argument asking for one workspace's information, identified by handle.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKWSGetInfoArg extends K2ODKWSArg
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
   };

   public String getMethod() { return "45"; }

   /**
    * The handle goes out as a UTF string, the same way the close and set-info arguments send
    * handles, and the character map follows as a plain string.
    */
   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeUTFString(_handle);
      xos.writeString(_charMap);
   }
}
