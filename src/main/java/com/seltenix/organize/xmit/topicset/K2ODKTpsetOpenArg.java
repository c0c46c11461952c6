/*
 * Carries the request to open a named topicset in a workspace, as WorkSpaceImpl.openTopicset fills
 * it.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKTpsetOpenArg extends K2ODKTpsetArg
                               implements Internationalizable
{
   public String _wsHandle;
   public String _tpsetName;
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
    * Unlike the PI open argument, the character map comes right after the workspace handle and
    * before the name; this order is part of the call.
    */
   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeUTFString(_wsHandle);
      xos.writeString(_charMap);
      xos.writeString(_tpsetName);
   }

   public String getMethod() { return "50"; }
}
