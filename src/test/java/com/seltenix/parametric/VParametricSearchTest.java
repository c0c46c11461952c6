/*
 * Runs VParametricSearch over the fixture from ParaTestCase. The tests cover server info, loading
 * and removing PIs, choosing fields, and the query options: source query, parsers, sort and max
 * docs. They also cover searching again by an earlier handle, threshold and precision, per-PI
 * search info with its failures, and PI info. One test starts a second server on the port that
 * paraunit.properties names, so that PIUnitTest can run against it.
 */
package com.seltenix.parametric;

import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.info.PISearchInfo;
import com.seltenix.parametric.unit.PIUnitTest;

import java.net.BindException;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;

import junit.framework.TestResult;
import k2stub.K2StandIn;

public class VParametricSearchTest extends ParaTestCase {

    /** PIUnitTest runs against the server that paraunit.properties, beside it, names. */
    public void testServerInfoFromTheServerThatParaunitNames() throws Exception {
        assertEquals("k2standin", para.getServerInfo()[0].getServerAlias());
        Properties p = new Properties();
        p.load(PIUnitTest.class.getResourceAsStream("paraunit.properties"));
        K2StandIn named = new K2StandIn(K2StandIn.loadSettings(null));
        try {
            // The greedy ".*:" drops everything up to the last colon, so a value like "host:1234"
            // gives port 1234. A BindException means something already listens there, and
            // PIUnitTest runs against that instead.
            named.start(Integer.parseInt(p.getProperty("server").replaceFirst(".*:", "")));
        } catch (BindException e) {
            named = null; // a server listens there already
        }
        TestResult r = new PIUnitTest("testGetInfo").run();
        // Only a server this test started is stopped; one that already listened is left running.
        if (named != null)
            named.stop();
        assertTrue(r.wasSuccessful());
    }

    /** A PI's bucketsets become views, other names collection fields; a view goes with the last PI that has it. */
    public void testLoadingPIsAndChoosingFields() throws Exception {
        // A second PI in the same collection alias shares the color field with products and adds
        // tag.
        PI shop = ws.openPI("shop", "catalog");
        shop.createFieldSet("color", null);
        shop.createFieldSet("tag", null);
        populate(shop, "key=s1\ncolor=red\ntag=new\n");
        para.addPI("shop");
        para.addField("tag");
        para.removeField("title");
        para.removeField("specs");
        para.addField("Size");
        para.removeField("Size");
        // Sorted so the check does not depend on the order the PIs added fields. Size was added
        // then removed, title and specs were removed, and tag came from shop.
        assertEquals("[color, kinds, price, tag]", new TreeSet(Arrays.asList(para.getAllFields())).toString());
        para.setSearchQuery("red");
        // "red" matches d1 in products and s1 in shop, so both PIs are searched.
        assertEquals(2, para.ParametricSearch().getNumHits());
        para.removePI("shop");
        assertNull(para.getLoadedPI("shop"));
        // Removing shop takes tag away with it, but color remains a PI field because products
        // still defines it.
        assertFalse(para.isPiField("tag"));
        assertTrue(para.isPiField("color"));
        para.setFields(new String[] { "price", "title" });
        assertEquals("[price, title]", Arrays.asList(para.getAllFields()).toString());
        // With its only PI offline, the search fails with the same #-1106 as a search with no PI.
        para.setPIOnlineStatus("products", false);
        try {
            para.ParametricSearch();
            fail();
        } catch (ParametricException e) {
            assertTrue(e.getMessage().indexOf("#-1106") > 0);
        }
    }

    /** The query, the source query, max docs and the sort spec give the hits; the views count them. */
    public void testSearchGivesHitsAndRefreshesTheViews() throws Exception {
        para.setSourceQuestion("apple");
        para.setSourceParser("simple");
        para.setQueryParser("simple");
        para.setSortSpec("price desc");
        // Max docs 1 keeps a single hit, and "price desc" ranks d2 (4) above d1 (3). That gives
        // d2, and the color view then counts only d2's green.
        para.setMaxDoc(1);
        para.setSearchQuery("a");
        ParametricResult r = para.ParametricSearch();
        assertEquals(1, r.getNumHits());
        assertEquals(4, r.getNumProcessed());
        assertEquals("d2", keys(para, r));
        assertEquals("green=1", view("color"));
    }

    /** With the handle of an earlier search, a search without a query gives that search's hits again. */
    public void testSearchAgainByAnEarlierSearchsHandle() throws Exception {
        para.setSearchQuery("apple");
        ParametricResult apples = para.ParametricSearch();
        // The handle is built from the earlier result's raw handle; the search it drives returns
        // that result's hits, d1 and d2.
        para.setSearchHandle(para.createSearchHandle(apples.searchHandle._handle));
        assertEquals("d1 d2", keys(para, para.ParametricSearch()));
    }

    /** A hit scores the share of its words that are query words; at 1-bit precision every hit scores 100. */
    public void testThresholdAndPrecisionOfTheQuery() throws Exception {
        // A threshold of 10 drops d1 and keeps d2; at 1-bit precision both score 100 and pass.
        para.setQueryThreshold(10);
        assertEquals("d2", search("apple"));
        para.setSearchPrecision(VParametricSearch.K2ScorePrecision_1bit);
        assertEquals("d1 d2", search("apple"));
    }

    public void testSearchInfoListsThePIsThatCouldNotBeSearched() throws Exception {
        // A PI opened without any indexing shows up as a failure with code -1108, while products
        // still gives its 2 hits.
        ws.openPI("empty", "catalog");
        para.addPI("empty");
        para.setSearchQuery("apple");
        PISearchInfo info = para.ParametricSearch().getPISearchInfo(0);
        assertEquals(2, info.getNumHits());
        assertTrue(info.getSearchTime() >= 0);
        assertEquals(1, info.getPIFailures().length);
        assertEquals("empty", info.getPIFailures()[0].getName());
        assertEquals(-1108, info.getPIFailures()[0].getErrorCode());
    }

    public void testPIInfo() throws Exception {
        // The para path is "pi/" followed by the PI name. The defined fields come back in the
        // listed order, and an unknown name gives null rather than throwing.
        ParametricIndex pi = para.getPIInfo("products");
        assertEquals("catalog", pi.getCollAlias());
        assertEquals("pi/products", pi.getParaPath());
        assertEquals("[color, kinds, price, specs]", Arrays.asList(pi.getDefinedFields()).toString());
        assertNotNull(pi.getLastUpdate());
        assertNull(para.getPIInfo("nope"));
    }
}
