/*
 * Declares the single report call, which takes a run-report argument and returns its reply,
 * failing with RemoteException or ServerException.
 */
package com.seltenix.services.reporting;

import com.seltenix.services.reporting.xmit.K2OdkPIRunReportArg;
import com.seltenix.services.reporting.xmit.K2OdkPIRunReportOut;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

public interface ReportingService
{
  /**
   * Same string the skeleton passes to xmit for runReport.
   */
  public static final String service_name = "K2PIRPTSVC";
  public static final boolean utf8EncodingAlways = true;

  public K2OdkPIRunReportOut runReport(K2OdkPIRunReportArg arg)
    throws RemoteException, ServerException;

}
