/*
 * Predefined report generator whose requests carry TopCategoriesForViewedDocuments as the method
 * name sent to the service.
 */
package com.seltenix.reporting;

public class TopCategoriesForViewedDocuments extends AbstractReportGenerator
{
	private static final String METHOD_NAME = "TopCategoriesForViewedDocuments";
	
	public TopCategoriesForViewedDocuments() {
		super(METHOD_NAME);
	}
}
