/*
 * Predefined report generator whose requests carry QueriesWithMostResults as the method name.
 */
package com.seltenix.reporting;

public class QueriesWithMostResults extends AbstractReportGenerator
{
	private static final String METHOD_NAME = "QueriesWithMostResults";
	
	public QueriesWithMostResults() {
		super(METHOD_NAME);
	}
}
