/*
 * Closing a PI needs only its handle, which is sent as a single string; no workspace handle goes
 * with it.
 */
package com.seltenix.organize.xmit.pi;

import com.seltenix.organize.xmit.workspace.K2ODKWSArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2ODKPICloseArg extends K2ODKWSArg
{
   public String _piHandle;

   public String getMethod() { return "81"; }

   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeString(_piHandle);
   }
}
