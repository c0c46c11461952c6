/*
 * JUnit test that builds a VParametricSearch against the server named in a bundled properties file
 * and checks that fetching server info raises no exception. The properties are loaded once in a
 * static block. Before each test, setUp creates a fresh RemoteContext and search object, and
 * tearDown drops it afterwards. The main method runs one test by hand in the same setUp, test,
 * tearDown order.
 */
package com.seltenix.parametric.unit;

import com.seltenix.parametric.VParametricSearch;
import com.seltenix.rpc.RemoteContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Parametric Interface unit test.
 * 
 *
 */
public class PIUnitTest extends TestCase {

    private VParametricSearch para;
    
    private static Properties test_prop;
    
    static {
        loadTestProps();
    }
    
    private static void loadTestProps() {
        test_prop = new Properties();
        // Here is the properties file that stores the testing string.
        InputStream in = PIUnitTest.class.getResourceAsStream("paraunit.properties");
        try {
            test_prop.load(in);
            in.close();
        } catch (IOException e) {
            // An IOException is only printed, which can leave test_prop missing the "server" key,
            // so setUp then passes a null server spec.
            e.printStackTrace();
        }
    }

    /**
     * Constructor for PIUnitTest.
     * @param name
     */
    public PIUnitTest(String name) {
        super(name);
    }
    
    protected void setUp() {
        RemoteContext context = new RemoteContext();
        context.setServerSpec(test_prop.getProperty("server"));
        para = new VParametricSearch(context);
    }

    protected void tearDown() {
        this.para = null;
    }
    
    private String[] parseSelections(String selections) {
        StringTokenizer sTok = new StringTokenizer(selections, ";");
        Vector tokens = new Vector();
        while(sTok.hasMoreTokens()) {
            tokens.addElement(sTok.nextToken());
        }
        String [] selArray = new String[tokens.size()];
        tokens.copyInto(selArray);
        return selArray;
    }

    public void testSearch() {
        try {
            para.getServerInfo();
            // TODO: test it!
        } catch (Exception e) {
            // Any exception, including a runtime one, becomes a test failure that carries its
            // message.
            Assert.fail(e.getMessage());
        }
    }
    
    public void testGetInfo() {
        try {
            para.getServerInfo();
        } catch (Exception e) {
            Assert.fail(e.getMessage());
        }
    }
    
    public static void main(String[] args) {
        PIUnitTest unit_test = new PIUnitTest("test");
        // setUp and tearDown are hooks that the JUnit runner normally calls, so main must call
        // them itself around the test.
        unit_test.setUp();
        unit_test.testSearch();
        unit_test.tearDown();
    }
    
}
