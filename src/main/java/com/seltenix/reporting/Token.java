/*
 * A single report cell that writes itself through a VXMLGenerator.
 */
package com.seltenix.reporting;

import com.seltenix.util.VXMLGenerator;

public interface Token
{
	void writeXml(VXMLGenerator g);
}
