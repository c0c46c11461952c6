/*
 * Predefined report generator whose requests carry TopQueriesWithNoDocumentsViewed as the method
 * name sent to the service.
 */
package com.seltenix.reporting;

public class TopQueriesWithNoDocumentsViewed extends AbstractReportGenerator
{
	private static final String METHOD_NAME = "TopQueriesWithNoDocumentsViewed";
	
	public TopQueriesWithNoDocumentsViewed() {
		super(METHOD_NAME);
	}
}
