/*
 * Tests VCollection indexing against the local K2 server that StandInTestCase starts. Each test
 * gets a fresh workspace "ws" for the test user with collection "docs" open. A listener keeps only
 * the latest status event in last, and the results are checked by searching through
 * K2SearchServiceTest.hits. Because last is read straight after each indexing call, these
 * assertions need the event to have been delivered before that call returns.
 */
package com.seltenix.coll;

import com.seltenix.StandInTestCase;
import com.seltenix.coll.event.VCollectionIndexingStatus;
import com.seltenix.coll.event.VCollectionStatusListener;
import com.seltenix.organize.K2IndexerContext;
import com.seltenix.organize.WorkSpace;
import com.seltenix.services.ServiceManager;
import com.seltenix.services.push.xmit.K2IdxCollGetInfoArg;
import com.seltenix.services.push.xmit.K2IdxCollGetInfoOut;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import static com.seltenix.services.search.K2SearchServiceTest.hits;

public class VCollectionTest extends StandInTestCase {

    private K2IndexerContext alice;
    private WorkSpace ws;
    private VCollection coll;
    /**
     * Null until the first status event; a test may set it back to null to tell a new event from
     * an old one.
     */
    private VCollectionIndexingStatus last;

    protected void setUp() throws Exception {
        super.setUp();
        alice = indexer("alice");
        ws = alice.createWorkSpace("ws");
        coll = ws.openCollection("docs");
        coll.addStatusListener(new VCollectionStatusListener() {
            public void processCollectionStatus(VCollectionIndexingStatus status) {
                last = status;
            }
        });
    }

    protected void tearDown() throws Exception {
        coll.close(); // else its finalizer calls the stopped server
        super.tearDown();
    }

    /**
     * Writes the text as UTF-8 to a temp file that is removed when the JVM exits, so that document
     * content can be given by File or by path.
     */
    private File file(String text) throws Exception {
        File f = File.createTempFile("k2doc", ".txt");
        f.deleteOnExit();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    private VIndexableDocument doc(String key, String text) throws Exception {
        VIndexableDocument doc = new VIndexableDocument(key);
        doc.addContentData(text.getBytes("UTF-8"));
        return doc;
    }

    /**
     * Looks a collection up by alias or by path, whichever is non-null; the optimize test uses
     * both forms.
     */
    private K2IdxCollGetInfoOut info(String alias, String path) throws Exception {
        K2IdxCollGetInfoArg arg = new K2IdxCollGetInfoArg();
        arg._wsHandle = ws.getHandle();
        arg._collAlias = alias;
        arg._collPath = path;
        return ServiceManager.getPushService(alice).getInfo(arg);
    }

    /**
     * Content arrives three ways, from a File, from bytes and from a path string, and the insert
     * events and hits are checked for each.
     */
    public void testInsertUpdateDeleteAndModifyReachTheListeners() throws Exception {
        VIndexableDocument a = new VIndexableDocument("a");
        a.addContentFile(file("apples from a file"));
        a.setFieldValue("title", "Fruit");
        a.addZoneValue("summary", "red");
        coll.insertDocument(a, false);
        assertEquals("a", last.getInsertedDocs()[0]);
        coll.insertDocument(doc("b", "bananas from bytes"), false);
        VIndexableDocument c = new VIndexableDocument("c");
        c.addContentPath(file("pears from a path").getPath());
        coll.insertDocument(c, false);
        assertEquals("c", last.getInsertedDocs()[0]);
        // "red APPLES" finds a through its zone value "red" together with its file content
        // "apples", despite the difference in case.
        assertEquals("a", hits(alice, "red APPLES", "docs")[0][0]);
        assertEquals("c", hits(alice, "pears", "docs")[0][0]);

        // With update true, b's content is replaced by "cherries", so the old word "bananas" no
        // longer matches anything.
        coll.insertDocument(doc("b", "cherries"), true);
        assertEquals("b", last.getUpdatedDocs()[0]);
        assertNull(hits(alice, "bananas", "docs"));
        coll.deleteDocument("c");
        assertEquals("c", last.getDeletedDocs()[0]);
        // Deleting c a second time throws nothing; the failure arrives in the status event,
        // carrying the key c and code -1103.
        coll.deleteDocument("c");
        assertEquals("c", last.getExceptions()[0].getInvalidKey());
        assertEquals(-1103, last.getExceptions()[0].getErrorCode());

        Properties meta = new Properties();
        meta.put("title", "Orchard");
        coll.modifyDocument("a", meta, true);
        assertEquals("a", last.getUpdatedDocs()[0]);
        // The second modify passes false, yet the title still changes to "Grove"; in these hits
        // rows, [0] is the key and [1] the title.
        meta.put("title", "Grove");
        coll.modifyDocument("a", meta, false);
        assertEquals("Grove", hits(alice, "apples", "docs")[0][1]);
    }

    /**
     * An insert without update on an existing key reports no inserted document, returns a
     * diagnostic containing "a exists", and keeps the first content.
     */
    public void testInsertWithoutUpdateKeepsTheDocumentAndSaysSo() throws Exception {
        coll.insertDocument(doc("a", "first"), false);
        // Clearing last makes the assertions read the event of the second insert, not a leftover
        // from the first.
        last = null;
        coll.insertDocument(doc("a", "second"), false);
        assertEquals(0, last.getInsertedDocs().length);
        assertTrue(last.getDiagMsgs()[0].indexOf("a exists") >= 0);
        assertNull(hits(alice, "second", "docs"));
    }

    /**
     * While the batch of 2 is open, no event fires and nothing can be found; submitDocumentBatch
     * then delivers both keys in one event.
     */
    public void testBatchIsHeldUntilSubmitted() throws Exception {
        coll.beginDocumentBatch(VCollection.INDEXING_ACTION_INSERT, 2);
        coll.insertDocument(doc("x", "held"), false);
        coll.insertDocument(doc("y", "held"), false);
        assertNull(last);
        assertNull(hits(alice, "held", "docs"));
        coll.submitDocumentBatch();
        assertEquals(2, last.getInsertedDocs().length);
        assertEquals(2, hits(alice, "held", "docs").length);
    }

    public void testBulkFileAndData() throws Exception {
        // Records are separated by a blank line and begin with key=; k2's two text lines both
        // count, so once k1 is deleted, "record" finds k2 first.
        File bulk = file("key=k1\ntitle=One\ntext=first record\n\nkey=k2\ntext=second\ntext=record\n");
        coll.submitBulkFile(bulk, VCollection.INDEXING_ACTION_INSERT);
        assertEquals("k2", last.getInsertedDocs()[1]);
        assertEquals("One", hits(alice, "first", "docs")[0][1]);
        coll.submitBulkData("key=k1\n".getBytes("UTF-8"), VCollection.INDEXING_ACTION_DELETE);
        assertEquals("k1", last.getDeletedDocs()[0]);
        assertEquals("k2", hits(alice, "record", "docs")[0][0]);
    }

    public void testOptimizePurgeInfoAndClose() throws Exception {
        coll.insertDocument(doc("d1", "one"), false);
        coll.insertDocument(doc("d2", "two"), false);
        coll.deleteDocument("d1");
        // After three indexing calls (two inserts, one delete), info reports 1 live, 1 deleted and
        // 3 partitions; no squeeze has happened yet.
        K2IdxCollGetInfoOut info = info("docs", null);
        assertEquals("/k2standin/collections/docs", info.getPath());
        assertEquals("englishx", info.getLocale());
        assertEquals("utf8", info.getCharSet());
        assertEquals(1, info.numLiveDocs());
        assertEquals(1, info.numDeletedDocs());
        assertEquals(3, info.numPartitions());
        assertNull(info.getLastSqueezed());

        // MaxMerge brings the partitions down to 1, MaxClean clears the deleted count, and the
        // combined flags set the last-squeezed time, which is read here by path.
        coll.optimize(VCollection.INDEXING_OPTIMIZE_TYPE_MaxMerge);
        assertEquals(1, info("docs", null).numPartitions());
        coll.optimize(VCollection.INDEXING_OPTIMIZE_TYPE_MaxClean);
        assertEquals(0, info("docs", null).numDeletedDocs());
        coll.optimize(VCollection.INDEXING_OPTIMIZE_TYPE_Squeeze | VCollection.INDEXING_OPTIMIZE_TYPE_VdbOpt
            | VCollection.INDEXING_OPTIMIZE_TYPE_SpanWord | VCollection.INDEXING_OPTIMIZE_TYPE_NGramIndex);
        assertNotNull(info(null, info.getPath()).getLastSqueezed());
        // After ReadOnly, an insert throws VCollectionNotAvailableException with code -33.
        coll.optimize(VCollection.INDEXING_OPTIMIZE_TYPE_ReadOnly);
        try {
            coll.insertDocument(doc("d3", "three"), false);
            fail();
        } catch (VCollectionNotAvailableException e) {
            assertEquals(-33, e.getErrorCode());
        }

        // Purge still works on the read-only collection: it empties the live documents and records
        // a purge time.
        coll.purgeDocuments();
        assertEquals(0, info("docs", null).numLiveDocs());
        assertNotNull(info("docs", null).getLastPurged());
        assertFalse(coll.isClosed());
        coll.close();
        assertTrue(coll.isClosed());
    }
}
