/*
 * One named part of a Report, with rows of Token cells and totals.
 */
package com.seltenix.reporting;

public interface Section
{
	String getName();
	String getDescription();
	int getNumRows();
	Token[] getRow(int rowIdx);
	String[] getTotals();
	String toXML();
}
