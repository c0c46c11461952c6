/*
 * Runs MultiValueProperties.main, which writes c:\test.prop, and checks that each key=value pair,
 * including several values for one key, shows up in what it prints.
 */
package com.seltenix.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import junit.framework.TestCase;

public class MultiValuePropertiesTest extends TestCase {

    public void testMainStoresLoadsAndPrints() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            MultiValueProperties.main(new String[0]);
        } finally {
            System.setOut(stdout);
            // Deleted in finally so a failed run leaves no file behind for the next one.
            new File("c:\\test.prop").delete();
        }
        String printed = bytes.toString();
        String[] pairs = { "a=b", "a=c", "b=e", "b=d", "c=f" };
        for (int i = 0; i < pairs.length; i++)
            assertTrue(printed, printed.indexOf(pairs[i]) > 0);
    }
}
