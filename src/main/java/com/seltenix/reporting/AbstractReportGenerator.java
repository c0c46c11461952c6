package com.seltenix.reporting;

import com.seltenix.context.Context;
import com.seltenix.reporting.impl.ReportImpl;
import com.seltenix.services.ServiceManager;
import com.seltenix.services.reporting.ReportingService;
import com.seltenix.services.reporting.xmit.K2OdkPIRunReportArg;
import com.seltenix.services.reporting.xmit.K2OdkPIRunReportOut;
import com.seltenix.util.StringHelper;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

/** 
    This class is the abstract base class for all the predefined reports.
    The difference between the GenericReportGenerator and this class is that this one will cover
    the specific parameters for specific reports. It will prevent us from using invalid parameters
    for the reports specified in this directory
 */

abstract class AbstractReportGenerator implements ReportGenerator 
{

	private String			m_methodName;
	private String			m_indexAlias;
	private Properties 		m_args = new Properties();	
	private DateFormat 		m_formatter;
	private String			m_localTimeZone;
	
	protected AbstractReportGenerator(String methodName) {
		m_methodName = methodName;
		// Dates become text such as "2000-01-31 13:05:00 +0530". SimpleDateFormat is not
		// thread-safe, so one generator should not format dates on several threads.
		m_formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
		// Every report starts with the local offset as TimeZone, in the same form as the Z field
		// of the dates.
		setArg("TimeZone", getLocalTimeZone());
	}
	
	/**
		Wrapper Methods used to create the properties to be used by the report
	*/
	// The method name will be the name of the report class
	// Set the index ID to be used for the report.
	public void setIndexAlias(String indexAlias) {
		m_indexAlias = indexAlias;
	}

	// Set the servers to report on.
	public void setServers(String[] servers) {
		setArg("Servers", StringHelper.implode(servers));
	}
	
	public void setCollections(String[] collections) {
		setArg("Colls", StringHelper.implode(collections));
	}
		
	public void setPIs(String[] PIs) {
		setArg("PIs", StringHelper.implode(PIs));
	}
	
	public void setKTrees(String[] KTrees) {
		setArg("Trees", StringHelper.implode(KTrees));
	}
	
	public void addFilterArg(String key, String[] values) {
		setArg(key, StringHelper.implode(values));
	}
	
	/**
	 * A null date leaves any earlier value for that bound in place.
	 */
	public void setDateRange(Date startDate, Date endDate) {
		if (startDate != null)
			setArg("StartDate", m_formatter.format(startDate));
		if (endDate != null)
			setArg("EndDate", m_formatter.format(endDate));
	}
	
	public void setMaxResults(int max) {
		setArg("N", Integer.toString(max));
	}
	
	public void setSubTableMaxResults(int max) {
		setArg("TopN", Integer.toString(max));
	}
	
	public void setGranularity(String granularity) {
		setArg("Period", granularity);
	}

	
	// Calls the underline Service to execute the report.
	public Report generateReport(Context context)
		throws RemoteException, ServerException {
		// get Reporting Service
		ReportingService reportingService = 
			ServiceManager.getReportingService(context);
		
		// create the arg object
		K2OdkPIRunReportArg arg = new K2OdkPIRunReportArg();
		// The alias is checked only here, after the reporting service has been looked up.
		if (m_indexAlias != null)
			arg.m_indexName = m_indexAlias;
		else
			throw new ServerException("Index Alias was not specify. Please call setIndexAlias() method");
		arg.m_methodName = m_methodName;
		// Every value is a non-null String, because setArg stores nothing else.
		Enumeration enKey = m_args.keys();
		while (enKey.hasMoreElements()) {
			String key = (String)enKey.nextElement();
			String value = (String)m_args.get(key);
			arg.m_properties.put(key, value);
		}
		
		K2OdkPIRunReportOut out = reportingService.runReport(arg);
		return new ReportImpl(out);
	}
	
	
	/** 
	    	Methods Used to create the Report class
	*/
	protected void setMethodName(String methodName) {
		m_methodName = methodName;
	}
	
	protected void setArg(String key, String value) {
		// A null key or value is ignored, so it cannot clear an earlier setting.
		if (key != null && value != null)
			m_args.put(key, value);
	}
	
	
	/**
	 * Computed once and cached. It uses the daylight saving offset in force at construction, not
	 * at the report dates.
	 */
	private String getLocalTimeZone() {
		if (m_localTimeZone == null) {
	        Calendar calendar=Calendar.getInstance();
	 		int total=calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
			StringBuffer offset = new StringBuffer();
			
			if(total < 0) {
				offset.append("-");
				total=Math.abs(total);
			}
			else {
				offset.append("+");
			}
		
			// From this point, total is in mins taking the daylight saving time into account.
	        total = total/60000;
			// Example: UTC+5:30 is 19800000 ms, which is 330 minutes, giving 5 hours 30 minutes
			// and "+0530". UTC-4 gives "-0400".
			int hours = total/60;
			int minutes = total%60;
			if(hours < 10)
				offset.append("0");
			offset.append(hours);
			if(minutes < 10)
				offset.append("0");
			offset.append(minutes);
			m_localTimeZone = offset.toString();
		}
		return m_localTimeZone;
	}
}
