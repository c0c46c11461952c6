package com.seltenix.parametric.unit;

import junit.awtui.TestRunner;
import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Simple test runner for the unit test.
 *
 */
public class PIUniteTestRunner extends TestRunner {

    /**
     * The suite holds only testSearch. testGetInfo runs only when the whole class is run.
     */
    public static Test suite() {
        TestSuite suite = new TestSuite();
        // PI unit testing.
        suite.addTest(new PIUnitTest("testSearch"));
        return suite;
    }

}
