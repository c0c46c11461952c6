/*
 * Result of generateReport, exposing header details, column names, sections read by index below
 * getNumSections, totals, the collections, trees, PIs, servers and filters, and XML output.
 */
package com.seltenix.reporting;

import java.util.Properties;

public interface Report
{
	public String getMethodName();
	public String getTitle();
	public String getGeneratedOn();
	public String getDuration();
	public String[] getColumnNames();
	public int getNumSections();
	public Section getSection(int idx);
	public String[] getTotals();
	public String[] getCollections();
	public String[] getKTrees();
	public String[] getPIs();
	public String[] getServers();
	public Properties getFilters();
	public String toXML();
}
