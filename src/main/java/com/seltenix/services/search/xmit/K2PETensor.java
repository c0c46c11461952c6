/*
 * Optional feature record. A leading boolean says whether the rest follows: an int type, an id
 * string, a short, and a counted list of features. Each feature is written and read as a short, a
 * string for _featureTermArray and a string for _featureWtArray, interleaved, and the three values
 * are kept in parallel arrays.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class K2PETensor implements Xmitable
{

  private boolean _objectExist;
  private int _type;
  private String _id;
  private short _bLocated;
  private int _featureCount;
  private short _rawFeatures[];
  private String _featureTermArray[];
  private String _featureWtArray[];

  public K2PETensor()
  {
  }

  public void sendViaXmit(XmitOutputStream xos)
    throws IOException, StreamException
  {
    xos.writeBoolean(this._objectExist);
    if(!this._objectExist)
      return;
    xos.writeInt(this._type);
    xos.writeString(this._id);
    xos.writeShort(this._bLocated);
    xos.writeInt(this._featureCount);
    // The three arrays must hold at least _featureCount entries, read at the same index; with a
    // count of 2 the stream carries short, string, string, short, string, string.
    for(int i = 0; i < this._featureCount; i++)
    {
      xos.writeShort(this._rawFeatures[i]);
      xos.writeString(this._featureTermArray[i]);
      xos.writeString(this._featureWtArray[i]);
    }

  }

  public void receiveViaXmit(XmitInputStream xis)
    throws IOException, StreamException
  {
    this._objectExist = xis.readBoolean();
    // When the flag is false, nothing more is read and the other fields keep their previous
    // values.
    if(!this._objectExist)
      return;
    this._type = xis.readInt();
    this._id = xis.readString();
    this._bLocated = xis.readShort();
    this._featureCount = xis.readInt();
    // A negative count is rejected, and zero leaves all three arrays empty.
    if(this._featureCount < 0)
      throw new IOException("Invalid feature count: " + this._featureCount);
    List<Short> rawList = new ArrayList<Short>();
    List<String> termList = new ArrayList<String>();
    List<String> wtList = new ArrayList<String>();
    for(int i = 0; i < this._featureCount; i++)
    {
      rawList.add(Short.valueOf(xis.readShort()));
      termList.add(xis.readString());
      wtList.add(xis.readString());
    }
    // The shorts are boxed in a list while reading and then copied into a primitive array.
    this._rawFeatures = new short[rawList.size()];
    for(int i = 0; i < this._rawFeatures.length; i++)
      this._rawFeatures[i] = rawList.get(i).shortValue();
    this._featureTermArray = termList.toArray(new String[0]);
    this._featureWtArray = wtList.toArray(new String[0]);

  }
}
