package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class K2DocIdMapping implements Xmitable
{

  private int _docId;
  private short _collIndex;
  private short _treeIndex;

  public K2DocIdMapping()
  {
  }

  public void sendViaXmit(XmitOutputStream xmitoutputstream)
      throws IOException, StreamException {
      xmitoutputstream.writeInt(this._docId);
      xmitoutputstream.writeShort(this._collIndex);
      xmitoutputstream.writeShort(this._treeIndex);

  }

  public void receiveViaXmit(XmitInputStream xmitinputstream)
      throws IOException, StreamException  {
      this._docId = xmitinputstream.readInt();
      this._collIndex = xmitinputstream.readShort();
      this._treeIndex = xmitinputstream.readShort();
  }
}
