/*
 * Implements ReportingService by handing a new reply object and the caller's argument to
 * AbstractSkel's xmit and then returning that same reply object.
 */
package com.seltenix.services.reporting;

import com.seltenix.rpc.transport.k2.AbstractSkel;
import com.seltenix.services.reporting.xmit.K2OdkPIRunReportArg;
import com.seltenix.services.reporting.xmit.K2OdkPIRunReportOut;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

public class UridReportingService_Impl_Skel extends AbstractSkel
  implements ReportingService
{

  public K2OdkPIRunReportOut runReport(K2OdkPIRunReportArg arg)
    throws RemoteException, ServerException
  {
    K2OdkPIRunReportOut out = new K2OdkPIRunReportOut();
    // Passes the service name literal, equal to ReportingService.service_name, and true; the
    // search skeleton passes null and false instead.
    xmit("K2PIRPTSVC", arg, out, true);
    return out;
  }
}
