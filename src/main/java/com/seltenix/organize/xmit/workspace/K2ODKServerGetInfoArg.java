/*
 * Request argument for server information: it sends the character map, an int option word and a
 * trailing null string.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKServerGetInfoArg extends K2ODKWSArg
                                 implements Internationalizable
{
   public String _charMap;
   public boolean _showAll;

   public static final short K2OdkServerGetInfoOpt_ShowAll = 0x0001;

   public void setCharSet(String charSet)
   {
      _charMap = charSet;
   }

   public String getCharSet()
   {
      return _charMap;
   };

   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeString(_charMap);
      // The flags go out with writeInt rather than writeUInt; _showAll true gives 1 and false
      // gives 0.
      int flags = 0;
      if (_showAll) flags |= K2OdkServerGetInfoOpt_ShowAll;
      xos.writeInt(flags);
      String dummy = null;
      xos.writeString(dummy);
   }

   public String getMethod() { return "43"; }

}
