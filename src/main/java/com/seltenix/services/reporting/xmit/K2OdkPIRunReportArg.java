/*
 * Request argument for running a report. sendViaXmit writes the index name, the fixed column set
 * name, the method name and the property set in that order, and getMethod returns a fixed method
 * code. A main method writes a sample argument to standard output.
 */
package com.seltenix.services.reporting.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.k2.para.K2ParaArg;

import java.io.IOException;
import java.util.Properties;

public class K2OdkPIRunReportArg extends K2ParaArg
{

  public String m_indexName;
  /**
   * Fixed to "Reporting" and always sent as the second string.
   */
  private final String m_columnSetName = "Reporting";
  public String m_methodName;
  public Properties m_properties = new Properties();

  public K2OdkPIRunReportArg()
  {
  }

  @Override
  public void sendViaXmit(XmitOutputStream xos)
      throws IOException, StreamException {

      xos.writeString(this.m_indexName);
      xos.writeString(this.m_columnSetName);
      xos.writeString(this.m_methodName);
      xos.writeProperties(this.m_properties);
  }

  @Override
  public String getMethod() {
	return "1000";
  }

  /**
   * Leaves both name fields null and adds one property, so the output shows how those values are
   * written.
   */
  public static void main(String[] args) {
	  try {
          XmitOutputStream output = new XmitOutputStream(System.out);
		  K2OdkPIRunReportArg arg = new K2OdkPIRunReportArg();
		  arg.m_properties.put("name", "value");
          arg.sendViaXmit(output);
	  } catch (Exception e){
              e.printStackTrace();
	  }
  }
}
