/*
 * Report cell holding a nested table: column names, a row count, a flat array of values and an
 * array of totals.
 */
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
  public void sendViaXmit(XmitOutputStream xos)
      throws IOException, StreamException {
  }

  @Override
  public void receiveViaXmit(XmitInputStream xis)
      throws IOException, StreamException {
    // The read order is fixed: column names, then an int row count, then values, then totals, so
    // the sender must write them in this order.
    this.colNames = xis.readStringArray();
    this.rowCount = xis.readInt();
    this.values = xis.readStringArray();
    this.totals = xis.readStringArray();
  }

}
