/*
 * Predefined report generator whose requests carry TopDocumentsViewed as the method name.
 */
package com.seltenix.reporting;

public class TopDocumentsViewed extends AbstractReportGenerator
{
	private static final String METHOD_NAME = "TopDocumentsViewed";
	
	public TopDocumentsViewed() {
		super(METHOD_NAME);
	}
}
