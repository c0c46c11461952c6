/*
 * Wraps a transmitted report section and turns its flat token array into rows of Token objects,
 * one per column, which writeXml then walks to emit a Section element with its name, description,
 * rows and totals. The column count is the length of typeArray, and values holds rowCount times
 * that many tokens, row after row. Each call to getRow builds new wrapper objects, and writeXml
 * calls it once per row.
 */
package com.seltenix.reporting.impl;

import com.seltenix.reporting.Section;
import com.seltenix.reporting.Token;
import com.seltenix.services.reporting.xmit.K2OdkPIReportToken;
import com.seltenix.services.reporting.xmit.K2OdkPIReportTokenString;
import com.seltenix.services.reporting.xmit.K2OdkPIReportTokenTable;
import com.seltenix.services.reporting.xmit.K2OdkPIRunReportSectionOut;
import com.seltenix.util.VXMLGenerator;

/**
 * A section of a report: rows of tokens, one per report column, and totals.
 */
public class SectionImpl implements Section
{
	private K2OdkPIRunReportSectionOut m_section;

	public SectionImpl(K2OdkPIRunReportSectionOut section) {
		m_section = section;
	}

	public String getName() {
		return m_section.name;
	}

	public String getDescription() {
		return m_section.description;
	}

	public int getNumRows() {
		return m_section.rowCount;
	}

	/**
	 * Cell i of row r is values[r * columns + i]: with 3 columns, row 2 reads indexes 6 to 8. A
	 * token that is neither a string nor a table leaves its cell null.
	 */
	public Token[] getRow(int rowIdx) {
		Token[] row = new Token[m_section.typeArray.length];
		for (int i = 0; i < row.length; i++) {
			K2OdkPIReportToken t = m_section.values[rowIdx * row.length + i];
			if (t instanceof K2OdkPIReportTokenString)
				row[i] = new TokenStringImpl((K2OdkPIReportTokenString)t);
			else if (t instanceof K2OdkPIReportTokenTable)
				row[i] = new TokenTableImpl((K2OdkPIReportTokenTable)t);
		}
		return row;
	}

	public String[] getTotals() {
		return m_section.totals;
	}

	public String toXML() {
		VXMLGenerator g = new VXMLGenerator();
		writeXml(g);
		return g.getXML();
	}

	void writeXml(VXMLGenerator g) {
		g.openTag("Section");
		g.simpleTag("Name", getName());
		g.simpleTag("Description", getDescription());
		// Null cells are skipped, so a Row element can hold fewer children than there are columns.
		for (int r = 0; r < getNumRows(); r++) {
			g.openTag("Row");
			// pos is the zero-based row index.
			g.setAttribute("pos", r);
			Token[] row = getRow(r);
			for (int i = 0; i < row.length; i++) {
				if (row[i] != null)
					row[i].writeXml(g);
			}
			g.closeTag();
		}
		g.arrayTag("Total", getTotals());
		g.closeTag();
	}
}
