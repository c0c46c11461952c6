/*
 * Configures and runs one server-side report: the setters collect an index alias and named
 * arguments, then generateReport sends them to the reporting service and wraps its output as a
 * Report. In AbstractReportGenerator, generateReport throws ServerException unless setIndexAlias
 * was called.
 */
package com.seltenix.reporting;

import com.seltenix.context.Context;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;
import java.util.Date;

public interface ReportGenerator
{
	/** 
	  	Constant strings for report's granularity
	*/
	public static final String REP_PERIOD_HOURLY		= "Hourly";
	public static final String REP_PERIOD_DAILY			= "Daily";
	public static final String REP_PERIOD_WEEKLY		= "Weekly";
	public static final String REP_PERIOD_MONTHLY		= "Monthly";	
	public static final String REP_PERIOD_YEARLY		= "Yearly";		
	
	public void setIndexAlias(String indexAlias);
	public void setServers(String[] servers);
	public void setCollections(String[] collections);
	public void setPIs(String[] PIs);
	public void setKTrees(String[] KTrees);
	public void addFilterArg(String key, String[] values);
	/**
	 * Either date may be null, and that bound is then left out.
	 */
	public void setDateRange(Date startDate, Date endDate);
	public void setMaxResults(int max);
	public void setSubTableMaxResults(int max);
	/**
	 * Stored unchecked as the Period argument, so a REP_PERIOD value is expected.
	 */
	public void setGranularity(String granularity);


	public Report generateReport(Context context)
		throws RemoteException, ServerException;
}
