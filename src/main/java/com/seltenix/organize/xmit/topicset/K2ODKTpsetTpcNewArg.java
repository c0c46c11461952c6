/*
 * Request argument that asks for a new topic in a topic set. The caller fills the public fields,
 * sendViaXmit writes them to the stream, and getMethod supplies the method identifier the
 * transport sends with them.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKTpsetTpcNewArg extends K2ODKTpsetArg
                       implements Internationalizable
{
   public String _tpsetHandle;
   public String _topicName;
   public String _queryText;
   public String _parser;
   public String _author;
   public String _date;
   public String _annotation;

   public String _charMap;

   public void setCharSet(String charSet)
   {
      _charMap = charSet;
   }

   public String getCharSet()
   {
      return _charMap;
   };

   /**
    * The field order here is the wire layout the receiver expects: the handle as a UTF string,
    * then topic name, character map, query text, parser, author, date and annotation.
    */
   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeUTFString(_tpsetHandle);
      xos.writeString(_topicName);
      xos.writeString(_charMap);
      xos.writeString(_queryText);
      xos.writeString(_parser);
      xos.writeString(_author);
      xos.writeString(_date);
      xos.writeString(_annotation);
   }

   public String getMethod() { return "57"; }
}
