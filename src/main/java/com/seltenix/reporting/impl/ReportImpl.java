/*
 * Serves a report from one run-report reply, reading its fields on each call. The collection,
 * tree, PI and server lists come from entries of the args properties, split by
 * StringHelper.explode. toXML writes, in this order, the header values, those lists, the column
 * names, each section and the totals into one Report element.
 */
package com.seltenix.reporting.impl;

import com.seltenix.reporting.Report;
import com.seltenix.reporting.Section;
import com.seltenix.services.reporting.xmit.K2OdkPIRunReportOut;
import com.seltenix.util.StringHelper;
import com.seltenix.util.VXMLGenerator;

import java.util.Properties;

/**
 * A report as the reporting service returned it. The filters are the
 * arguments the report was run with.
 */
public class ReportImpl implements Report
{
	private K2OdkPIRunReportOut m_out;

	public ReportImpl(K2OdkPIRunReportOut out) {
		m_out = out;
	}

	public String getMethodName() {
		return m_out.methodName;
	}

	public String getTitle() {
		return m_out.reportTitle;
	}

	public String getGeneratedOn() {
		return m_out.generatedOn;
	}

	public String getDuration() {
		return m_out.duration;
	}

	public String[] getColumnNames() {
		return m_out.colNames;
	}

	public int getNumSections() {
		return m_out.sections.length;
	}

	public Section getSection(int idx) {
		// Each call builds a fresh SectionImpl around the section at idx; an out-of-range idx
		// fails with the array's exception.
		return new SectionImpl(m_out.sections[idx]);
	}

	public String[] getTotals() {
		return m_out.totals;
	}

	public String[] getCollections() {
		return StringHelper.explode(m_out.args.getProperty("Colls"));
	}

	public String[] getKTrees() {
		return StringHelper.explode(m_out.args.getProperty("Trees"));
	}

	public String[] getPIs() {
		return StringHelper.explode(m_out.args.getProperty("PIs"));
	}

	public String[] getServers() {
		return StringHelper.explode(m_out.args.getProperty("Servers"));
	}

	public Properties getFilters() {
		return m_out.args;
	}

	public String toXML() {
		VXMLGenerator g = new VXMLGenerator();
		g.openTag("Report");
		g.simpleTag("MethodName", getMethodName());
		g.simpleTag("Title", getTitle());
		g.simpleTag("GeneratedOn", getGeneratedOn());
		g.simpleTag("Duration", getDuration());
		g.arrayTag("Server", getServers());
		g.arrayTag("Collection", getCollections());
		g.arrayTag("PI", getPIs());
		g.arrayTag("KTree", getKTrees());
		g.arrayTag("ColumnName", getColumnNames());
		// Loops over m_out.sections so each section writes itself into the same generator.
		for (int i = 0; i < getNumSections(); i++)
			new SectionImpl(m_out.sections[i]).writeXml(g);
		g.arrayTag("Total", getTotals());
		// Closes the Report element opened first, before the XML is taken.
		g.closeTag();
		return g.getXML();
	}
}
