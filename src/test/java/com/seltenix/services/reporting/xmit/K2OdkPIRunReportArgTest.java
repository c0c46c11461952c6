/*
 * Runs K2OdkPIRunReportArg.main with no arguments, captures what it prints and decodes it as an
 * Xmit stream: a null string, "Reporting", another null string, then properties holding
 * name=value.
 */
package com.seltenix.services.reporting.xmit;

import com.seltenix.xmit.XmitInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import junit.framework.TestCase;

public class K2OdkPIRunReportArgTest extends TestCase {

    public void testMainPrintsTheEncodedArgument() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            K2OdkPIRunReportArg.main(new String[0]);
        } finally {
            // Restored in finally so that a main which throws still leaves System.out working for
            // later tests.
            System.setOut(stdout);
        }
        XmitInputStream is = new XmitInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        assertNull(is.readString());
        assertEquals("Reporting", is.readString());
        assertNull(is.readString());
        assertEquals("value", is.readProperties().getProperty("name"));
    }
}
