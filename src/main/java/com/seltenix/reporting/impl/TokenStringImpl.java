/*
 * Wraps a transmitted string token and writes it as one String element holding the token's string
 * as it stands.
 */
package com.seltenix.reporting.impl;

import com.seltenix.reporting.TokenString;
import com.seltenix.services.reporting.xmit.K2OdkPIReportTokenString;
import com.seltenix.util.VXMLGenerator;

/**
 * A string cell of a report section.
 */
public class TokenStringImpl implements TokenString
{
	private K2OdkPIReportTokenString m_token;

	public TokenStringImpl(K2OdkPIReportTokenString token) {
		m_token = token;
	}

	public String getString() {
		return m_token.string;
	}

	public void writeXml(VXMLGenerator g) {
		g.simpleTag("String", m_token.string);
	}
}
