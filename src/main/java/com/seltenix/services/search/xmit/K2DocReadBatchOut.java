/*
 * Reply of a document batch read: an int document count and a short field count, all values
 * row-major, the field names, and one short per document. It then builds one Hashtable per
 * document, keyed by field name.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class K2DocReadBatchOut extends RPCOut
{

  private String _fieldNames[];
  private short _errorArray[];
  private Hashtable[] docs;

  public K2DocReadBatchOut()
  {
  }

  public String[] getFieldNames()
  {
    return _fieldNames;
  }

  public Hashtable[] getDocHash()
  {
    return docs;
  }

  @Override
  public void receiveViaXmit(XmitInputStream xis)
          throws IOException, StreamException {
      int docCount = xis.readInt();
      short fieldCount = xis.readShort();
      // Rejects negative counts, and products beyond int range, before multiplying.
      if (docCount < 0 || fieldCount < 0
          || (long) docCount * fieldCount > Integer.MAX_VALUE) {
          throw new IOException("Invalid document count: " + docCount
              + ", field count: " + fieldCount);
      }
      // Values are row-major by document: with 2 documents and 3 fields, 6 strings are read, and
      // document 1, field 2 is values[5].
      int valueCount = docCount * fieldCount;
      List<String> valueList = new ArrayList<String>();
      if (valueCount > 0) {
          for (int k = 0; k < valueCount; k++) {
              valueList.add(xis.readString());
          }
      }
      String values[] = valueList.toArray(new String[0]);

      // The field names come after the values, so the maps can only be built once both have been
      // read.
      this._fieldNames = xis.readStringArray();

      // One short per document is read whatever the field count, and these shorts are kept
      // privately with no getter.
      List<Short> errorList = new ArrayList<Short>();
      for (int l = 0; l < docCount; l++) {
          errorList.add(Short.valueOf(xis.readShort()));
      }
      this._errorArray = new short[errorList.size()];
      for (int l = 0; l < this._errorArray.length; l++) {
          this._errorArray[l] = errorList.get(l).shortValue();
      }

      this.docs = new Hashtable[docCount];
      for (int doc = 0; doc < docCount; doc++) {
          this.docs[doc] = new Hashtable();
          // The loop runs to _fieldNames.length but indexes with fieldCount, so the two are
          // expected to agree.
          for (int field = 0; field < this._fieldNames.length; field++)
          {
              this.docs[doc].put(_fieldNames[field], values[doc * fieldCount + field]);
          }
      }

  }
}
