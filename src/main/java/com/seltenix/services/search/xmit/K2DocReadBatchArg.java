/*
 * Argument for reading a batch of documents for a search handle. sendViaXmit writes the handle,
 * the field read flag, the locale, the character map, the search base and range, the id count, the
 * id array, the embedded K2DocIdDetails and the field names. getMethod and getTicketSpec return
 * fixed values.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2DocReadBatchArg extends com.seltenix.rpc.transport.k2.K2RPCArg
  implements Internationalizable
{

  public String _searchHandle;
  public short _fieldReadFlag;
  public String _locale;
  private String _charMap;
  public int _searchBase;
  public int _searchRange;
  public int _docIdCount;
  public int _docIdArray[];
  /**
   * Created by default, so while its flag is false only one boolean is sent for it.
   */
  public K2DocIdDetails _k2DocIdDetails = new K2DocIdDetails();
  public String _fieldNames[];

  public K2DocReadBatchArg()
  {
  }

  /**
   * Stored in _charMap, which is the value sendViaXmit writes.
   */
  public void setCharSet(String charSet)
  {
    _charMap = charSet;
  }

  public String getCharSet()
  {
    return _charMap;
  }

  public void sendViaXmit(XmitOutputStream xos)
      throws IOException, StreamException {
      xos.writeString(this._searchHandle);
      xos.writeShort(this._fieldReadFlag);
      xos.writeString(this._locale);
      xos.writeString(this._charMap);
      xos.writeInt(this._searchBase);
      xos.writeInt(this._searchRange);
      xos.writeInt(this._docIdCount);
      xos.writeArray(this._docIdArray);
      this._k2DocIdDetails.sendViaXmit(xos);
      xos.writeArray(this._fieldNames);

  }

  public String getMethod()
  {
    return "535";
  }

  public short getTicketSpec()
  {
    return 2;
  }
}
