/*
 * Predefined report generator whose requests carry TopCategoriesSearchedByName as the method name.
 */
package com.seltenix.reporting;

public class TopCategoriesSearchedByName extends AbstractReportGenerator
{
	private static final String METHOD_NAME = "TopCategoriesSearchedByName";
	
	public TopCategoriesSearchedByName() {
		super(METHOD_NAME);
	}
}
