/*
 * Base of the topicset call arguments: subclasses write their own fields and name their method.
 * Every subclass shown inherits ticket spec 1.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public abstract class K2ODKTpsetArg extends RPCArg
{
   abstract public void  sendViaXmit(XmitOutputStream xos) throws IOException, StreamException;
   abstract public String getMethod();

   public short getTicketSpec() { return 1; }
}
