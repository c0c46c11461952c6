/*
 * Writes a PI handle, a topicset alias and an option word for the search-enable call on a PI.
 */
package com.seltenix.organize.xmit.pi;

import com.seltenix.organize.xmit.workspace.K2ODKWSArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2ODKPISearchEnableArg extends K2ODKWSArg
{
   public String  _piHandle;
   public String  _tpsetAlias;
   public boolean _asPrimary;

   private static final short K2OdkPISearchEnableOpt_Primary = 0x0001;

   public String getMethod() { return "82"; }

   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeString(_piHandle);
      xos.writeString(_tpsetAlias);
      // The option word is 1 when _asPrimary is set and 0 otherwise.
      xos.writeUInt(_asPrimary ? K2OdkPISearchEnableOpt_Primary : 0L);
   }
}
