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

  public void sendViaXmit(XmitOutputStream xmitoutputstream)
      throws IOException, StreamException {
      xmitoutputstream.writeString(this._locale);
      xmitoutputstream.writeString(this._charMap);
      xmitoutputstream.writeInt(this._nodeType);
      xmitoutputstream.writeInt(this._docSrcType);
      xmitoutputstream.writeShort(this._retrieveDoc);
      xmitoutputstream.writeInt(this._type);
      xmitoutputstream.writeInt(this._sumSize);
      xmitoutputstream.writeString(this._k2DocKey);
      xmitoutputstream.writeString(this._queryQuestion);
      xmitoutputstream.writeInt(this._format);
      xmitoutputstream.writeShort(this._fieldReadFlag);
      xmitoutputstream.writeShort(this._indexHL);
      xmitoutputstream.writeArray(this._fieldNames);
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
