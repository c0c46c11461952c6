/*
 * Reply of a report run, read in one pass: header strings, the argument properties, column names,
 * a column type array, a counted list of sections and the grand totals. The type array has to be
 * read before the sections, because each section is built with it and uses it to decide how to
 * read its cells.
 */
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
  public void receiveViaXmit(XmitInputStream xis)
          throws IOException, StreamException {
      this.indexName = xis.readString();
      this.columnSetName = xis.readString();
      this.methodName = xis.readString();
      this.reportTitle = xis.readString();
      this.generatedOn = xis.readString();
      this.duration = xis.readString();
      this.args = xis.readProperties();
      this.colNames = xis.readStringArray();
      this.typeArray = xis.readIntArray();

      // A negative count is rejected before any section is read; zero gives an empty sections
      // array.
      int sectionCount = xis.readInt();
      if (sectionCount < 0) {
          throw new IOException("Invalid section count: " + sectionCount);
      }
      List<K2OdkPIRunReportSectionOut> sectionList = new ArrayList<K2OdkPIRunReportSectionOut>();
      for (int index = 0; index < sectionCount; index++) {
          // Every section shares this one typeArray reference, so a section with N rows reads N
          // times typeArray.length cells.
          sectionList.add((K2OdkPIRunReportSectionOut)xis.readObject
              (new K2OdkPIRunReportSectionOut(this.typeArray)));
      }
      this.sections = sectionList.toArray(new K2OdkPIRunReportSectionOut[0]);

      this.totals = xis.readStringArray();
  }
}
