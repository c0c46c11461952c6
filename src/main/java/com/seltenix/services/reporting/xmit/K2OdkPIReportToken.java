/*
 * Base type for the cells of a report section, where each subclass reads its own payload through
 * the Xmitable methods.
 */
package com.seltenix.services.reporting.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public abstract class K2OdkPIReportToken implements Xmitable
{
  /**
   * Column type codes are matched against a section's type array to choose the subclass that reads
   * a cell; any other code yields a null cell.
   */
  public static final int K2OdkPIReportTokenType_String = 0;
  public static final int K2OdkPIReportTokenType_Table = 1;


  public K2OdkPIReportToken()
  {
  }
  
  public abstract void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException;
    

  public abstract void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException;
    
  
};
