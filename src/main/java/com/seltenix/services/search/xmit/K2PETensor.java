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

  public void sendViaXmit(XmitOutputStream xmitoutputstream)
    throws IOException, StreamException
  {
    xmitoutputstream.writeBoolean(this._objectExist);
    if(!this._objectExist)
      return;
    xmitoutputstream.writeInt(this._type);
    xmitoutputstream.writeString(this._id);
    xmitoutputstream.writeShort(this._bLocated);
    xmitoutputstream.writeInt(this._featureCount);
    for(int i = 0; i < this._featureCount; i++)
    {
      xmitoutputstream.writeShort(this._rawFeatures[i]);
      xmitoutputstream.writeString(this._featureTermArray[i]);
      xmitoutputstream.writeString(this._featureWtArray[i]);
    }

  }

  public void receiveViaXmit(XmitInputStream xmitinputstream)
    throws IOException, StreamException
  {
    this._objectExist = xmitinputstream.readBoolean();
    if(!this._objectExist)
      return;
    this._type = xmitinputstream.readInt();
    this._id = xmitinputstream.readString();
    this._bLocated = xmitinputstream.readShort();
    this._featureCount = xmitinputstream.readInt();
    if(this._featureCount < 0)
      throw new IOException("Invalid feature count: " + this._featureCount);
    List<Short> rawList = new ArrayList<Short>();
    List<String> termList = new ArrayList<String>();
    List<String> wtList = new ArrayList<String>();
    for(int i = 0; i < this._featureCount; i++)
    {
      rawList.add(Short.valueOf(xmitinputstream.readShort()));
      termList.add(xmitinputstream.readString());
      wtList.add(xmitinputstream.readString());
    }
    this._rawFeatures = new short[rawList.size()];
    for(int i = 0; i < this._rawFeatures.length; i++)
      this._rawFeatures[i] = rawList.get(i).shortValue();
    this._featureTermArray = termList.toArray(new String[0]);
    this._featureWtArray = wtList.toArray(new String[0]);

  }
}
