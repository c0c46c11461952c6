/*
 * Writes a request for method "55". sendViaXmit writes the handle as a UTF string, then the
 * character map and the topic name as plain strings, so the field order is the wire order. The
 * character map is set through setCharSet, so it should be set before sending.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKTpsetTpcDeleteArg extends K2ODKTpsetArg
                                    implements Internationalizable
{
   public String _tpsetHandle;
   public String _topicName;
   public String _charMap;

   public void setCharSet(String charSet)
   {
      _charMap = charSet;
   }

   public String getCharSet()
   {
      return _charMap;
   }

   public String getMethod() { return "55"; }

   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeUTFString(_tpsetHandle);
      xos.writeString(_charMap);
      xos.writeString(_topicName);
   }
}
