/*
 * Predefined report generator whose requests carry SearchPerformance as the method name.
 */
package com.seltenix.reporting;

public class SearchPerformance extends AbstractReportGenerator
{
	private static final String METHOD_NAME = "SearchPerformance";
	
	public SearchPerformance() {
		super(METHOD_NAME);
	}
}
