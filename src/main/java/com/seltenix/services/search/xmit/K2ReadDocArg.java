/*
 * Argument for reading one document: sendViaXmit writes thirteen values in a fixed order, starting
 * with the locale and character map and ending with the field names array. getMethod and
 * getTicketSpec return fixed values.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2ReadDocArg extends com.seltenix.rpc.transport.k2.K2RPCArg
{

  public String _locale;
  public String _charMap;
  public int _nodeType;
  public int _docSrcType;
  public short _retrieveDoc;
  public int _type;
  public int _sumSize;
  public String _k2DocKey;
  public String _queryQuestion;
  public int _format;
  public short _fieldReadFlag;
  public short _indexHL;
  public String _fieldNames[];

  public K2ReadDocArg()
  {
  }

  public void sendViaXmit(XmitOutputStream xos)
      throws IOException, StreamException {
      // The order of these writes is the wire order, so reordering them changes how every later
      // value lines up in the stream.
      xos.writeString(this._locale);
      xos.writeString(this._charMap);
      xos.writeInt(this._nodeType);
      xos.writeInt(this._docSrcType);
      // _retrieveDoc, _fieldReadFlag and _indexHL go out as shorts, and the other numbers as ints.
      xos.writeShort(this._retrieveDoc);
      xos.writeInt(this._type);
      xos.writeInt(this._sumSize);
      xos.writeString(this._k2DocKey);
      xos.writeString(this._queryQuestion);
      xos.writeInt(this._format);
      xos.writeShort(this._fieldReadFlag);
      xos.writeShort(this._indexHL);
      xos.writeArray(this._fieldNames);
  }

  public String getMethod()
  {
    return "521";
  }

  public short getTicketSpec()
  {
    return 2;
  }
}
