/*
 * Reply to the new-topic request; receiveViaXmit reads a single string from the stream into
 * _topicName.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKTpsetTpcNewOut extends RPCOut
{
   public String	_topicName;
   public String _charMap ;

   public K2ODKTpsetTpcNewOut()
   {
   }

   public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
   {
      _topicName = xis.readString();
   }
}
