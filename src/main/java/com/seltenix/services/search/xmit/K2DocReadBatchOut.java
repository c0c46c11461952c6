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
  public void receiveViaXmit(XmitInputStream xmitinputstream)
          throws IOException, StreamException {
      int i = xmitinputstream.readInt();
      short fieldCount = xmitinputstream.readShort();
      if (i < 0 || fieldCount < 0
          || (long) i * fieldCount > Integer.MAX_VALUE) {
          throw new IOException("Invalid document count: " + i
              + ", field count: " + fieldCount);
      }
      int j = i * fieldCount;
      List<String> valueList = new ArrayList<String>();
      if (j > 0) {
          for (int k = 0; k < j; k++) {
              valueList.add(xmitinputstream.readString());
          }
      }
      String values[] = valueList.toArray(new String[0]);

      this._fieldNames = xmitinputstream.readStringArray();

      List<Short> errorList = new ArrayList<Short>();
      for (int l = 0; l < i; l++) {
          errorList.add(Short.valueOf(xmitinputstream.readShort()));
      }
      this._errorArray = new short[errorList.size()];
      for (int l = 0; l < this._errorArray.length; l++) {
          this._errorArray[l] = errorList.get(l).shortValue();
      }

      this.docs = new Hashtable[i];
      for (int i2 = 0; i2 < i; i2++) {
          this.docs[i2] = new Hashtable();
          for (int i1 = 0; i1 < this._fieldNames.length; i1++)
          {
              this.docs[i2].put(_fieldNames[i1], values[i2 * fieldCount + i1]);
          }
      }

  }
}
