/*
 * Request argument that closes a workspace: it sends only the workspace handle as a UTF string and
 * carries no character map.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2ODKWSCloseArg extends K2ODKWSArg
{
   public String _wsHandle;

   public String getMethod() { return "47"; }

   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeUTFString(_wsHandle);
   }
}
