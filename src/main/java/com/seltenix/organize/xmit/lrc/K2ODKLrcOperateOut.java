/*
 * Reads the reply to an LRC operation: first the names of the created topics, then a warning code,
 * in that order.
 */
package com.seltenix.organize.xmit.lrc;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKLrcOperateOut extends RPCOut
{
   public String[] _tpcNames;
   public int      _warningCode;   // not 0 when not all topics were created

   public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
   {
      _tpcNames    = xis.readStringArray();
      _warningCode = xis.readInt();
   }
}
