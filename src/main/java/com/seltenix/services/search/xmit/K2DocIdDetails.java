/*
 * Optional block of document id details. A leading boolean says whether the rest follows: a count
 * of mappings, each mapping in turn, and the _collNames and _treeNames lists. sendViaXmit and
 * receiveViaXmit both stop right after the boolean when it is false.
 */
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

  public void sendViaXmit(XmitOutputStream xos)
      throws IOException, StreamException {
      // When _exists is true, _docIdMappingArray must be non-null, because its length is written
      // first.
      xos.writeBoolean(this._exists);
      if (!this._exists)
        return;
      xos.writeInt(this._docIdMappingArray.length);
      for (int i = 0; i < this._docIdMappingArray.length; i++)
      {
        this._docIdMappingArray[i].sendViaXmit(xos);
      }

      xos.writeArray(_collNames);
      xos.writeArray(_treeNames);
  }

  public void receiveViaXmit(XmitInputStream xis)
      throws IOException, StreamException {
      this._exists = xis.readBoolean();
      // When the flag is false, the arrays keep their previous values, which are null on a new
      // object.
      if (!this._exists) {
          return;
      }
      // The mapping count is an int, and negative values are rejected.
      int mappingCount = xis.readInt();
      if (mappingCount < 0) {
          throw new IOException("Invalid mapping count: " + mappingCount);
      }
      List<K2DocIdMapping> mappingList = new ArrayList<K2DocIdMapping>();

      for (int k = 0; k < mappingCount; k++) {
          K2DocIdMapping mapping = new K2DocIdMapping();
          mapping.receiveViaXmit(xis);
          mappingList.add(mapping);
      }
      this._docIdMappingArray = mappingList.toArray(new K2DocIdMapping[0]);

      // The name-list counts are read as shorts, so each list holds at most 32,767 names; negative
      // counts are rejected.
      int collCount = xis.readShort();
      if (collCount < 0) {
          throw new IOException("Invalid collection count: " + collCount);
      }
      this._collNames = new String[collCount];
      for (int l = 0; l < collCount; l++)
          this._collNames[l] = xis.readString();

      int treeCount = xis.readShort();
      if (treeCount < 0) {
          throw new IOException("Invalid tree count: " + treeCount);
      }
      this._treeNames = new String[treeCount];
      for (int l = 0; l < treeCount; l++)
          this._treeNames[l] = xis.readString();

  }
}
