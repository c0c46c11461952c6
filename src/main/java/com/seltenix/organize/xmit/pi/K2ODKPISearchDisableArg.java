/*
 * Writes a PI handle and a topicset alias, both as strings and in that order, for the
 * search-disable call on a PI.
 */
package com.seltenix.organize.xmit.pi;

import com.seltenix.organize.xmit.workspace.K2ODKWSArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2ODKPISearchDisableArg extends K2ODKWSArg
{
   public String _piHandle;
   public String _tpsetAlias;

   public String getMethod() { return "83"; }

   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeString(_piHandle);
      xos.writeString(_tpsetAlias);
   }
}
