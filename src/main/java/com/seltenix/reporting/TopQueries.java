/*
 * Predefined report generator whose requests carry TopQueries as the method name.
 */
package com.seltenix.reporting;

public class TopQueries extends AbstractReportGenerator
{
	private static final String METHOD_NAME = "TopQueries";
	
	public TopQueries() {
		super(METHOD_NAME);
	}
}
