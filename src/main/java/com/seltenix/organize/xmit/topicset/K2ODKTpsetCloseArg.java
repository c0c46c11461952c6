/*
 * Writes the handle of the topicset to close as a UTF string, the only field sent.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2ODKTpsetCloseArg extends K2ODKTpsetArg
{
   public String _handle;

   public String getMethod() { return "51"; }

   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeUTFString(_handle);
   }
}
