/*
 * Request argument asking for a VQL tree built from query text. It writes the character map first,
 * then the workspace and topic-set handles, an option word, the query, its parser and the
 * topic-set list.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKVQLTreeFromQueryArg extends K2ODKTpsetArg
									implements Internationalizable
{
  public String _wsHandle;
  public String _tsHandle;
  public long _flags;
  public String _queryText;
  public String _queryParser;
  public String[] _tpsets;
  public boolean _expandtopics;
  private String _charmap;

  private static short K2OdkVqlTreeFromQueryOpt_NoTopicExpand = 0x01;

  public void sendViaXmit(XmitOutputStream xos )  throws IOException, StreamException
  {
	xos.writeString(_charmap);
	xos.writeUTFString(_wsHandle);
	xos.writeUTFString(_tsHandle);
	
	// The flags are rebuilt from _expandtopics on every send. When topics are expanded the value
	// stays 0; when _expandtopics is false the NoTopicExpand bit is set, giving 1.
	long flags = 0L;
	if (!_expandtopics)
	  flags |= K2OdkVqlTreeFromQueryOpt_NoTopicExpand;
	xos.writeUInt(flags);
	xos.writeString(_queryText);
	xos.writeString(_queryParser);
	xos.writeArray(_tpsets);
	
  }
  
  public String getMethod()
  {
	return "72";
  }

  public String getCharSet() 
  {
  	return _charmap;
  }

  public void setCharSet(String charSet) 
  {
  	_charmap = charSet;
  }
}
