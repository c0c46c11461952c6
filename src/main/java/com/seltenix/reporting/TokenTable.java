/*
 * Report cell holding a nested table with columns, rows and totals.
 */
package com.seltenix.reporting;

public interface TokenTable extends Token
{
	String[] getColumnNames();
	int getNumRows();
	String[] getRow(int rowIdx);
	String[] getTotals();
}
