package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class K2DocIdDetails implements Xmitable
{

  private boolean _exists;
  private K2DocIdMapping _docIdMappingArray[];
  private String _collNames[];
  private String _treeNames[];

  public K2DocIdDetails()
  {
  }

  public void sendViaXmit(XmitOutputStream xmitoutputstream)
      throws IOException, StreamException {
      xmitoutputstream.writeBoolean(this._exists);
      if (!this._exists)
        return;
      xmitoutputstream.writeInt(this._docIdMappingArray.length);
      for (int i = 0; i < this._docIdMappingArray.length; i++)
      {
        this._docIdMappingArray[i].sendViaXmit(xmitoutputstream);
      }

      xmitoutputstream.writeArray(_collNames);
      xmitoutputstream.writeArray(_treeNames);
  }

  public void receiveViaXmit(XmitInputStream xmitinputstream)
      throws IOException, StreamException {
      this._exists = xmitinputstream.readBoolean();
      if (!this._exists) {
          return;
      }
      int i = xmitinputstream.readInt();
      if (i < 0) {
          throw new IOException("Invalid mapping count: " + i);
      }
      List<K2DocIdMapping> mappingList = new ArrayList<K2DocIdMapping>();

      int k;
      for (k = 0; k < i; k++) {
          K2DocIdMapping mapping = new K2DocIdMapping();
          mapping.receiveViaXmit(xmitinputstream);
          mappingList.add(mapping);
      }
      this._docIdMappingArray = mappingList.toArray(new K2DocIdMapping[0]);

      k = xmitinputstream.readShort();
      if (k < 0) {
          throw new IOException("Invalid collection count: " + k);
      }
      this._collNames = new String[k];
      for (int l = 0; l < k; l++)
          this._collNames[l] = xmitinputstream.readString();

      int i1 = xmitinputstream.readShort();
      if (i1 < 0) {
          throw new IOException("Invalid tree count: " + i1);
      }
      this._treeNames = new String[i1];
      for (int j1 = 0; j1 < i1; j1++)
          this._treeNames[j1] = xmitinputstream.readString();

  }
}
