/*
 * A document id mapping travels as an int _docId followed by the shorts _collIndex and _treeIndex,
 * in the same order for sendViaXmit and receiveViaXmit.
 */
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

  public void sendViaXmit(XmitOutputStream xos)
      throws IOException, StreamException {
      // Each mapping takes one int and two shorts in the stream.
      xos.writeInt(this._docId);
      xos.writeShort(this._collIndex);
      xos.writeShort(this._treeIndex);

  }

  public void receiveViaXmit(XmitInputStream xis)
      throws IOException, StreamException  {
      this._docId = xis.readInt();
      this._collIndex = xis.readShort();
      this._treeIndex = xis.readShort();
  }
}
