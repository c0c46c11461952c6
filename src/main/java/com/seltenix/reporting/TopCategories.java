/*
 * Predefined report generator whose requests carry TopCategories as the method name.
 */
package com.seltenix.reporting;

public class TopCategories extends AbstractReportGenerator
{
	private static final String METHOD_NAME = "TopCategories";
	
	public TopCategories() {
		super(METHOD_NAME);
	}
}
