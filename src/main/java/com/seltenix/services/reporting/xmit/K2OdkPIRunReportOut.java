package com.seltenix.services.reporting.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class K2OdkPIRunReportOut extends RPCOut
{

  public String indexName;
  public String columnSetName;
  public String methodName;
  public String reportTitle;
  public String generatedOn;
  public String duration;
  public Properties args;
  public String colNames[];
  public K2OdkPIRunReportSectionOut sections[];
  public String totals[];
  public int typeArray[];
    
  
  public K2OdkPIRunReportOut()
  {
  }


  @Override
  public void receiveViaXmit(XmitInputStream xmitinputstream)
          throws IOException, StreamException {
      this.indexName = xmitinputstream.readString();
      this.columnSetName = xmitinputstream.readString();
      this.methodName = xmitinputstream.readString();
      this.reportTitle = xmitinputstream.readString();
      this.generatedOn = xmitinputstream.readString();
      this.duration = xmitinputstream.readString();
      this.args = xmitinputstream.readProperties();
      this.colNames = xmitinputstream.readStringArray();
      this.typeArray = xmitinputstream.readIntArray();

      int sectionCount = xmitinputstream.readInt();
      if (sectionCount < 0) {
          throw new IOException("Invalid section count: " + sectionCount);
      }
      List<K2OdkPIRunReportSectionOut> sectionList = new ArrayList<K2OdkPIRunReportSectionOut>();
      for (int index = 0; index < sectionCount; index++) {
          sectionList.add((K2OdkPIRunReportSectionOut)xmitinputstream.readObject
              (new K2OdkPIRunReportSectionOut(this.typeArray)));
      }
      this.sections = sectionList.toArray(new K2OdkPIRunReportSectionOut[0]);

      this.totals = xmitinputstream.readStringArray();
  }
}
