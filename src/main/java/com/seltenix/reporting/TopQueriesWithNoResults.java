/*
 * Predefined report generator whose requests carry TopQueriesWithNoResults as the method name.
 */
package com.seltenix.reporting;

public class TopQueriesWithNoResults extends AbstractReportGenerator
{
	private static final String METHOD_NAME = "TopQueriesWithNoResults";
	
	public TopQueriesWithNoResults() {
		super(METHOD_NAME);
	}
}
