/*
 * Wraps a transmitted table token whose values form one flat array, row after row, with as many
 * entries per row as there are column names. writeXml emits a Table element with the column names,
 * then each row with its position, then the totals.
 */
package com.seltenix.reporting.impl;

import com.seltenix.reporting.TokenTable;
import com.seltenix.services.reporting.xmit.K2OdkPIReportTokenTable;
import com.seltenix.util.VXMLGenerator;

/**
 * A table cell of a report section; its values come row by row.
 */
public class TokenTableImpl implements TokenTable
{
	private K2OdkPIReportTokenTable m_token;

	public TokenTableImpl(K2OdkPIReportTokenTable token) {
		m_token = token;
	}

	public String[] getColumnNames() {
		return m_token.colNames;
	}

	public int getNumRows() {
		return m_token.rowCount;
	}

	/**
	 * Copies row rowIdx out of the flat array: with 4 columns, row 1 is values[4] to values[7].
	 */
	public String[] getRow(int rowIdx) {
		String[] row = new String[m_token.colNames.length];
		System.arraycopy(m_token.values, rowIdx * row.length, row, 0, row.length);
		return row;
	}

	public String[] getTotals() {
		return m_token.totals;
	}

	public void writeXml(VXMLGenerator g) {
		g.openTag("Table");
		g.arrayTag("ColumnName", getColumnNames());
		for (int i = 0; i < getNumRows(); i++) {
			g.openTag("Row");
			g.setAttribute("pos", i);
			g.arrayTag("Value", getRow(i));
			g.closeTag();
		}
		g.arrayTag("Total", getTotals());
		g.closeTag();
	}
}
