/*
 * Writes only a topicset handle, as a UTF string, for the commit call on that topicset.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2ODKTpsetCommitArg extends K2ODKTpsetArg
{
   public String _tpsetHandle;

   public String getMethod() { return "52"; }

   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeUTFString(_tpsetHandle);
   }
}
