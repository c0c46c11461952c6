/*
 * Report cell holding plain text, still written out through writeXml.
 */
package com.seltenix.reporting;

public interface TokenString extends Token
{
	String getString();
}
