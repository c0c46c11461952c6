/*
 * Predefined report generator whose requests carry TopSearchedCategories as the method name.
 */
package com.seltenix.reporting;

public class TopSearchedCategories extends AbstractReportGenerator
{
	private static final String METHOD_NAME = "TopSearchedCategories";
	
	public TopSearchedCategories() {
		super(METHOD_NAME);
	}
}
