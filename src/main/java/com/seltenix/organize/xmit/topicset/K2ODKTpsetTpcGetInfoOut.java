/*
 * Reads a topic's info reply: receiveViaXmit reads five strings in a fixed order (query text,
 * parser, author, date, annotation), so the assignment order must match the order the strings
 * arrive in.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKTpsetTpcGetInfoOut extends RPCOut
{
   public String _queryText;
   public String _parser;
   public String _author;
   public String _date;
   public String _annotation;

   public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
   {
      _queryText  = xis.readString();
      _parser     = xis.readString();
      _author     = xis.readString();
      _date       = xis.readString();
      _annotation = xis.readString();
   }
}
