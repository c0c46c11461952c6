/*
 * Decodes the reply to a VQL-tree request into three parts: an optional node tree, a parsing code,
 * and diagnostic messages unpacked from one byte array.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.search.query.VQLTreeNode;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

public class K2ODKVQLTreeFromQueryOut extends RPCOut
{
  public VQLTreeNode _root;
  public short       _parsingCode;
  public String[]    _diagMsgs;
  
  public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
  {
	int hasRoot = xis.readInt();
	// Only a positive marker means a tree follows; for zero or a negative value _root is not
	// assigned here.
	if (hasRoot > 0)
	  _root = VQLTreeNodeReader.readNode(xis);
	_parsingCode = xis.readShort();
	byte [] utf8 = xis.readByteArray();
	if (utf8 != null && utf8.length > 0)
	{
	  // The last byte of the array is left out before UTF-8 decoding, and the text is split on
	  // newlines. For example, the bytes of "a\n\nb" plus one extra byte give the two messages a
	  // and b, and a one-byte array gives no messages.
	  String text = new String(utf8, 0, utf8.length-1, "UTF8");
	  Vector msgs = new Vector();
	  StringTokenizer tkn = new StringTokenizer(text, "\n");
	  while (tkn.hasMoreTokens())
	  {
		String msg = tkn.nextToken();
		if (msg.length() > 0)
          msgs.addElement(msg);
	  }
	  _diagMsgs = new String[msgs.size()];
	  msgs.copyInto(_diagMsgs);
	}
    else
	  _diagMsgs = new String[0];
  }
}
