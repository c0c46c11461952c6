/*
 * Carries the request to open a PI in a workspace over a collection alias, as WorkSpaceImpl.openPI
 * fills it.
 */
package com.seltenix.organize.xmit.pi;

import com.seltenix.organize.xmit.workspace.K2ODKWSArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKPIOpenArg extends K2ODKWSArg
                            implements Internationalizable
{
   public String _wsHandle;
   public String _piName;
   public String _collAlias;
   public String _charMap;

   public void setCharSet(String charSet)
   {
      _charMap = charSet;
   }

   public String getCharSet()
   {
      return _charMap;
   }

   /**
    * The workspace handle goes as a UTF string, then the PI name, alias and character map as plain
    * strings; this order is part of the call.
    */
   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeUTFString(_wsHandle);
      xos.writeString(_piName);
      xos.writeString(_collAlias);
      xos.writeString(_charMap);
   }

   public String getMethod() { return "80"; }
}
