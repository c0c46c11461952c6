package com.seltenix.services.reporting.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2OdkPIReportTokenTable
  extends K2OdkPIReportToken
{

  public String colNames[];
  public int rowCount;
  public String values[];
  public String totals[];

  public K2OdkPIReportTokenTable()
  {
  }

  @Override
  public void sendViaXmit(XmitOutputStream xmitoutputstream)
      throws IOException, StreamException {
  }

  @Override
  public void receiveViaXmit(XmitInputStream xmitinputstream)
      throws IOException, StreamException {
    this.colNames = xmitinputstream.readStringArray();
    this.rowCount = xmitinputstream.readInt();
    this.values = xmitinputstream.readStringArray();
    this.totals = xmitinputstream.readStringArray();
  }

}
