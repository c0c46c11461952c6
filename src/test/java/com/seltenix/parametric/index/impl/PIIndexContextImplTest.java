/*
 * Tests the index context of a PI opened in setUp by feeding documents through each of its entry
 * points: property records, a bulk file, an XML file, and keys looked up in the collection. Each
 * test checks the listener's record of every indexing run and the keys a later search returns. The
 * test class is its own listener, so every completed run lands in ends.
 */
package com.seltenix.parametric.index.impl;

import com.seltenix.StandInTestCase;
import com.seltenix.organize.WorkSpace;
import com.seltenix.parametric.ParaTestCase;
import com.seltenix.parametric.VParametricSearch;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.index.PIIndexContext;
import com.seltenix.parametric.index.PIIndexingCompletedEvent;
import com.seltenix.parametric.index.PIIndexingEvent;
import com.seltenix.parametric.index.PIIndexingEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Properties;

public class PIIndexContextImplTest extends StandInTestCase implements PIIndexingEventListener {

    private WorkSpace ws;
    private PI pi;
    private PIIndexContext index;
    /**
     * Each completed run appends indexed/skipped, the messages in brackets and a space;
     * beginPIIndexing records nothing.
     */
    private final StringBuffer ends = new StringBuffer();

    protected void setUp() throws Exception {
        super.setUp();
        ws = indexer("alice").createWorkSpace("ws");
        pi = ws.openPI("products", "catalog");
        index = pi.getPIIndexContext();
        index.addPIIndexingEventListener(this);
    }

    public void beginPIIndexing(PIIndexingEvent event) {
    }

    public void endPIIndexing(PIIndexingCompletedEvent e) {
        ends.append(e.getTotalDocsIndexed()).append('/').append(e.getTotalDocsSkipped())
            .append(Arrays.asList(e.getMessages())).append(' ');
    }

    private static File file(String text) throws Exception {
        File f = File.createTempFile("records", ".txt");
        f.deleteOnExit();
        FileOutputStream out = new FileOutputStream(f);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return f;
    }

    /** The keys of the PI's documents, in order, as a search over the PI gives them. */
    private String keys() throws Exception {
        VParametricSearch para = new VParametricSearch(ctx);
        para.addPI("products");
        return ParaTestCase.keys(para, para.ParametricSearch());
    }

    public void testPopulateFromDataAndFilesThenPurge() throws Exception {
        Properties d1 = new Properties(), noKey = new Properties();
        d1.put("key", "d1");
        noKey.put("color", "blue");
        // The record without a key is skipped, giving 1/1 with the record shown in the message.
        index.submitBulkData(new Properties[] { d1, noKey });
        index.submitBulkFile(file("key=d2\ncolor=green\n\nkey=d3\ncolor=red\n"), 1, 0);
        index.submitXMLFile(file("<docs><doc><key>d4</key><color>red</color></doc></docs>"));
        // The merge reports as a run of its own, 0/0, and its message counts three partitions, one
        // per submit above.
        index.mergePartitions();
        assertEquals("1/1[Record without a key: {color=blue}] 1/1[Skipped: d2] 1/0[] 0/0[Merged 3 partitions into one] ",
            ends.toString());
        assertEquals("d1 d3 d4", keys());
        // After the purge the state reads 0 and a search finds no keys.
        pi.purgeDocuments();
        assertEquals(0, pi.getInfo(true).getState());
        assertEquals("", keys());
    }

    public void testDocumentsFromTheCollection() throws Exception {
        ws.openCollection("catalog").submitBulkData("key=a\ncolor=red\n\nkey=b\ncolor=blue\n".getBytes("UTF-8"),
            (short) 1);
        // zz is not in the collection, so only b is indexed and zz is reported as skipped.
        index.submitDocuments(new String[] { "b", "zz" });
        assertEquals("b", keys());
        // Indexing the whole collection takes both a and b with none skipped.
        index.indexFromCollection();
        assertEquals("1/1[Document key not found: zz] 2/0[] ", ends.toString());
        assertEquals("b a", keys());
    }
}
