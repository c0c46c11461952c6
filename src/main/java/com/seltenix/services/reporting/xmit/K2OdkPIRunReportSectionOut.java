/*
 * One report section: a name, a description, a row count, then row count times column count cells,
 * then a totals array. The column type array comes from the constructor and chooses the token
 * class for each column, so it must be set before receiveViaXmit runs.
 */
package com.seltenix.services.reporting.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class K2OdkPIRunReportSectionOut implements Xmitable
{

  public String name;
  public String description;
  public int rowCount;
  public K2OdkPIReportToken values[];
  public String totals[];
  public int typeArray[];
  
  /**
   * typeArray must be non-null, because receiveViaXmit reads its length.
   */
  public K2OdkPIRunReportSectionOut(int typeArray[])
  {
    this.typeArray = typeArray; 
  }

  @Override
  public void sendViaXmit(XmitOutputStream xos)
      throws IOException, StreamException {
  }

  @Override
  public void receiveViaXmit(XmitInputStream xis)
      throws IOException, StreamException {
      this.name = xis.readString();
      this.description = xis.readString();
      this.rowCount = xis.readInt();
      // Rejects negative counts and cell totals beyond int range; for example, 1,000,000 rows
      // times 3,000 columns is 3,000,000,000, which is above 2,147,483,647.
      if (this.rowCount < 0
          || (long) this.rowCount * this.typeArray.length > Integer.MAX_VALUE) {
          throw new IOException("Invalid row count: " + this.rowCount);
      }
      List<K2OdkPIReportToken> valueList = new ArrayList<K2OdkPIReportToken>();
      for (int row = 0; row < this.rowCount; row++) {
          for (int column = 0; column < this.typeArray.length; column++) {
            // For an unknown type code nothing is read and a null token is stored, so values still
            // holds exactly rowCount times the column count entries.
            K2OdkPIReportToken token = null;
            switch (this.typeArray[column]) {
                case K2OdkPIReportToken.K2OdkPIReportTokenType_String:
                  token = 
                		  (K2OdkPIReportToken) xis.readObject
                          (new K2OdkPIReportTokenString());
                  break;
              case K2OdkPIReportToken.K2OdkPIReportTokenType_Table:
                  token = (K2OdkPIReportToken) xis
                        .readObject(new K2OdkPIReportTokenTable());
                  break;
              default:
                  break;
              }
              valueList.add(token);
          }
      }
      // Row-major: the cell at row r and column c is values[r * typeArray.length + c].
      this.values = valueList.toArray(new K2OdkPIReportToken[0]);
      this.totals = xis.readStringArray();
  }
}
