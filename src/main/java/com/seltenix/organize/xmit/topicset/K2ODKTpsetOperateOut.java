/*
 * Reads a reply made of a single byte array: receiveViaXmit reads it from the stream into _data,
 * replacing any earlier value.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKTpsetOperateOut extends RPCOut
{
   public byte[] _data;   // the exported OTL; empty for the other actions

   public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
   {
      _data = xis.readByteArray();
   }
}
