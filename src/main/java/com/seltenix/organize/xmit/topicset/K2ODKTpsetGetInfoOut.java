package com.seltenix.organize.xmit.topicset;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Reads a topicset's details in fixed order: first a boolean flag for encryption, then the topic
 * names as a string array.
 */
public class K2ODKTpsetGetInfoOut extends RPCOut
{
   public boolean  _encrypted;
   public String[] _topics;

   public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
   {
      _encrypted = xis.readBoolean();
      _topics    = xis.readStringArray();
   }
}
