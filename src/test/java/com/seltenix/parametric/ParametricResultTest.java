/*
 * Fetching from a parametric result on the four documents ParaTestCase indexes, plus the errors
 * for searching with no PI and for fetching past the last hit.
 */
package com.seltenix.parametric;

import com.seltenix.search.Highlighter;

import java.util.Arrays;

public class ParametricResultTest extends ParaTestCase {

    /** The fields asked, highlighted and summarized, with the key and the values of each view. */
    public void testFetchGivesFieldsAndViewValues() throws Exception {
        para.addField("summary");
        para.setSearchQuery("apple");
        ParametricResult r = para.ParametricSearch();
        r.highlightField("summary", new Highlighter() {
            public String getStartTag() {
                return "<b>";
            }

            public String getEndTag() {
                return "</b>";
            }
        });
        r.setSummaryMaxPassageCount(1);
        // Fetch positions start at 1; only d1 and d2 match "apple", so asking for 5 gives 2.
        para.FetchDocuments(r, 1, 5);
        assertEquals(2, r.getNumFetched());
        Document d = r.getDocument(0);
        assertEquals("d1", d.getDocKey());
        assertEquals("Red apple", d.getFieldValues("title")[0]);
        assertEquals("A crisp red <b>apple</b>.", d.getFieldValues("summary")[0]);
        assertEquals("[size/S, weight/1]", Arrays.asList(d.getFieldValues("specs")).toString());
        assertEquals("Fruit/Apple/", d.getFieldValues("kinds")[0]);
        // Price 3 lies in the "cheap" bucket, which ends at 5, so the bucket name comes back
        // rather than the number.
        assertEquals("cheap", d.getFieldValues("price")[0]);
        // A limit of 6 bytes cuts d2's summary to "A sour". Starting the fetch at 2 with a count
        // of 1 gives only the second hit.
        r.setSummaryMaxPassageBytes(6);
        para.FetchDocuments(r, 2, 1, new String[] { "color" });
        assertEquals("d2 A sour", r.getDocument(0).getDocKey() + " " + r.getDocument(0).getFieldValues("summary")[0]);
    }

    public void testSearchWithoutAPIAndFetchPastTheLastHit() throws Exception {
        try {
            // A search with no PI added fails, and the message carries #-1106.
            new VParametricSearch(ctx).ParametricSearch();
            fail();
        } catch (ParametricException e) {
            assertTrue(e.getMessage().indexOf("#-1106") > 0);
        }
        para.setSearchQuery("apple");
        try {
            // There are 2 hits, so starting at 3 fails with #-1107.
            para.FetchDocuments(para.ParametricSearch(), 3, 1);
            fail();
        } catch (ParametricException e) {
            assertTrue(e.getMessage().indexOf("#-1107") > 0);
        }
    }
}
