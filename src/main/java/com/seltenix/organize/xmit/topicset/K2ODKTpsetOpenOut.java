/*
 * Reads the reply that carries a topic set handle: receiveViaXmit takes one UTF string from the
 * stream and keeps it in _tpsetHandle.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKTpsetOpenOut extends RPCOut
{
   public String _tpsetHandle;

   public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
   {
      _tpsetHandle = xis.readUTFString();
   }
}
