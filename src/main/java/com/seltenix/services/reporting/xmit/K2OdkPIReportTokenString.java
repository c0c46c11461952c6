/*
 * Report cell holding one string.
 */
package com.seltenix.services.reporting.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2OdkPIReportTokenString extends K2OdkPIReportToken
{

  public String string;

  public K2OdkPIReportTokenString()
  {
  }

  @Override
  public void sendViaXmit(XmitOutputStream xos)
          throws IOException, StreamException {
  }

  @Override
  public void receiveViaXmit(XmitInputStream xis)
          throws IOException, StreamException {
      // Reads exactly one string, so a string-typed column takes a single string per row in the
      // section stream.
      this.string = xis.readString();
  }
}
