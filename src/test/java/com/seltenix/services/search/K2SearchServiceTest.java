/*
 * Tests the K2 search service through its handle-based calls. search starts a query and returns a
 * handle, receiveResults pages through the hits for that handle, and freeSearchHandle ends it,
 * after which the handle is rejected. A second test encodes a document batch reply and a search
 * info reply by hand, decodes them and checks the Xmit layout.
 */
package com.seltenix.services.search;

import com.seltenix.StandInTestCase;
import com.seltenix.coll.VCollection;
import com.seltenix.coll.VIndexableDocument;
import com.seltenix.context.Context;
import com.seltenix.organize.WorkSpace;
import com.seltenix.recommend.AdaptiveRanker;
import com.seltenix.search.query.GenericQuery;
import com.seltenix.services.ServiceManager;
import com.seltenix.services.search.xmit.K2DocReadBatchArg;
import com.seltenix.services.search.xmit.K2DocReadBatchOut;
import com.seltenix.services.search.xmit.K2FreeSearchHandleArg;
import com.seltenix.services.search.xmit.K2SearchGetInfoOut;
import com.seltenix.services.search.xmit.K2SearchNewArg;
import com.seltenix.services.search.xmit.K2SearchRecvArg;
import com.seltenix.services.search.xmit.K2SearchRecvOut;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class K2SearchServiceTest extends StandInTestCase {

    /** Starts a search over the collections; each hit's row is its key and title. */
    public static String search(Context c, String query, String[] collNames) throws Exception {
        K2SearchNewArg arg = new K2SearchNewArg();
        arg.setCollNames(collNames);
        arg.setQuery(new GenericQuery(query));
        // Rows come back in this field order, so column 0 is the document key and column 1 the
        // title.
        arg.setFields(new String[] { "k2dockey", "title" });
        arg._ranker = new AdaptiveRanker();
        return ServiceManager.getK2SearchService(c).search(arg)._handle;
    }

    /**
     * start is 1-based and page is the most rows returned; a start past the last hit gives a null
     * _square.
     */
    public static K2SearchRecvOut receive(Context c, String handle, int start, int page) throws Exception {
        K2SearchRecvArg arg = new K2SearchRecvArg();
        arg._searchHandle = handle;
        arg._docStart = start;
        arg._docPage = page;
        return ServiceManager.getK2SearchService(c).receiveResults(arg);
    }

    /** @return the rows of the first ten hits, null for none */
    public static String[][] hits(Context c, String query, String coll) throws Exception {
        return receive(c, search(c, query, new String[] { coll }), 1, 10)._square;
    }

    /**
     * Adds a document whose title field is title and whose content is the UTF-8 bytes of text.
     */
    private void insert(VCollection coll, String key, String title, String text) throws Exception {
        VIndexableDocument doc = new VIndexableDocument(key);
        doc.setFieldValue("title", title);
        doc.addContentData(text.getBytes("UTF-8"));
        coll.insertDocument(doc, false);
    }

    public void testSearchPagesThroughHitsInDocumentOrderUntilFreed() throws Exception {
        WorkSpace ws = indexer("alice").createWorkSpace("ws");
        VCollection news = ws.openCollection("news"), more = ws.openCollection("more");
        insert(news, "n1", "Dogs", "Big dogs bark");
        insert(news, "n2", "Cats", "small cats");
        insert(news, "n3", "Run", "big DOGS run");
        insert(more, "m1", "More", "dogs");

        // n1 and n3 hold both words, matched without regard to case. n2 has neither word and m1
        // has only "dogs", so 2 of the 4 processed documents hit.
        String h = search(ctx, "big dogs", new String[] { "news", "more" });
        K2SearchRecvOut page = receive(ctx, h, 1, 1);
        assertEquals(2, page._numHit);
        assertEquals(4, page._numProc);
        assertEquals("n1", page._square[0][0]);
        assertEquals("Dogs", page._square[0][1]);
        // Starting at hit 2 with room for 5 rows returns only n3, the last hit.
        page = receive(ctx, h, 2, 5);
        assertEquals(1, page._square.length);
        assertEquals("n3", page._square[0][0]);
        // Start 3 is past the two hits, so no rows come back.
        assertNull(receive(ctx, h, 3, 5)._square);

        K2FreeSearchHandleArg free = new K2FreeSearchHandleArg();
        free._handle = h;
        ServiceManager.getK2SearchService(ctx).freeSearchHandle(free);
        try {
            // Once freed, the handle fails with ServerException code -5014.
            receive(ctx, h, 1, 1);
            fail();
        } catch (ServerException e) {
            assertEquals(-5014, e.getCode());
        }
        news.close();
        more.close();
    }

    /** Reads what the server sends for a document batch and for search info, and sends a batch request. */
    public void testDocumentBatchAndSearchInfoOnTheWire() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        XmitOutputStream os = new XmitOutputStream(bytes);
        // Bytes are written in the order the two receiveViaXmit calls below read them. The values
        // are laid out document by document, d1 and One then d2 and Two, each matched to the field
        // names written after them.
        os.writeInt(2);
        os.writeShort((short) 2);
        String[] values = { "d1", "One", "d2", "Two" };
        for (int i = 0; i < values.length; i++)
            os.writeString(values[i]);
        os.writeArray(new String[] { "k2dockey", "title" });
        os.writeShort((short) 0);
        os.writeShort((short) 0);
        os.writeInt(5);
        os.writeInt(1);
        os.writeInt(3);
        os.writeInt(1);
        os.writeShort((short) 0);
        os.writeString(null);
        os.writeBoolean(false); // no doc id details
        os.writeShort((short) 0);
        // A marker after both replies: reading it next proves the two decoders consumed exactly
        // the bytes before it.
        os.writeString("end");
        XmitInputStream is = new XmitInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        K2DocReadBatchOut batch = new K2DocReadBatchOut();
        batch.receiveViaXmit(is);
        assertEquals("d2", batch.getDocHash()[1].get("k2dockey"));
        assertEquals("One", batch.getDocHash()[0].get("title"));
        K2SearchGetInfoOut info = new K2SearchGetInfoOut();
        info.setGetDocIds((short) 1);
        info.receiveViaXmit(is);
        assertEquals("end", is.readString());

        K2DocReadBatchArg arg = new K2DocReadBatchArg();
        arg._searchHandle = "h1";
        // Clears the earlier bytes so the decoded request starts with the handle, the first value
        // sendViaXmit writes.
        bytes.reset();
        arg.sendViaXmit(os);
        assertEquals("h1", new XmitInputStream(new ByteArrayInputStream(bytes.toByteArray())).readString());
    }
}
