/*
 * Tests Topicset against the local K2 server. setUp creates workspace "ws" for the test user and
 * topicset "ts", then bulk-loads collection "news" with three documents: their keys are paths, and
 * their subject field holds slash paths split by semicolons. props names "news" as the training
 * collection and carries a listener that appends each LRC event to events, so tests can check
 * which events came and in what order. Topic queries are checked by reading them back through
 * findTopic.
 */
package com.seltenix.organize.impl;

import com.seltenix.StandInTestCase;
import com.seltenix.coll.VCollection;
import com.seltenix.organize.K2IndexerContext;
import com.seltenix.organize.OrganizeRuntimeException;
import com.seltenix.organize.WorkSpace;
import com.seltenix.organize.lrc.LRCEvent;
import com.seltenix.organize.lrc.LRCEventListener;
import com.seltenix.organize.lrc.LRCException;
import com.seltenix.organize.lrc.LRCNotAllTopicsCreatedEvent;
import com.seltenix.organize.lrc.LRCProperties;
import com.seltenix.organize.lrc.LRCTrainingDocuments;
import com.seltenix.organize.topicset.Topic;
import com.seltenix.organize.topicset.TopicException;
import com.seltenix.organize.topicset.TopicNotFoundException;
import com.seltenix.organize.topicset.Topicset;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.ConceptWord;
import com.seltenix.search.query.GenericQuery;
import com.seltenix.search.query.VQLNodeData;
import com.seltenix.search.query.VQLTreeException;
import com.seltenix.search.query.VQLTreeNode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static com.seltenix.services.search.K2SearchServiceTest.hits;

public class DefaultTopicsetImplTest extends StandInTestCase {

    private K2IndexerContext alice;
    private WorkSpace ws;
    private Topicset ts;
    /**
     * Shared by every LRC call in these tests: the training collection and the event listener.
     */
    private LRCProperties props = new LRCProperties();
    private final StringBuffer events = new StringBuffer();

    protected void setUp() throws Exception {
        super.setUp();
        alice = indexer("alice");
        ws = alice.createWorkSpace("ws");
        ts = ws.openTopicset("ts");
        VCollection news = ws.openCollection("news");
        news.submitBulkData(("key=d:/pets/dogs/a.txt\nsubject=Pets/Dogs;News\ntext=big dog barks\n\n"
            + "key=d:/pets/dogs/b.txt\nsubject=Pets/Dogs\ntext=small dog barks\n\n"
            + "key=d:/pets/cats/c.txt\nsubject=Pets/Cats\ntext=cat sleeps\n").getBytes("UTF-8"), (short) 1);
        news.close();
        props.addCollection("news");
        props.addLRCEventListener(new LRCEventListener() {
            public void beginLRCOperation(LRCEvent e) {
                events.append("begin ");
            }

            public void endLRCOperation(LRCEvent e) {
                events.append("end ");
            }

            public void handleWarningEvent(LRCNotAllTopicsCreatedEvent e) {
                events.append("warning:").append(e.getTopics().length).append(' ');
            }
        });
    }

    private Topic create(String name, String query) throws Exception {
        return ts.createTopic(name, new GenericQuery(query));
    }

    /**
     * Returns the stored query text of the named topic, as the server holds it after creation.
     */
    private String query(String topic) throws Exception {
        return ts.findTopic(topic).getQueryText();
    }

    /** The names of the topics. */
    private static String names(Topic[] topics) {
        String[] names = new String[topics.length];
        for (int i = 0; i < names.length; i++)
            names[i] = topics[i].getName();
        return String.join(",", names);
    }

    /** Changes last until committed: closing drops the others. A closed or unknown handle is -5014. */
    public void testTopicsetListsCommitsPurgesAndCloses() throws Exception {
        create("a", "dog");
        ts.commit();
        create("b", "cat");
        assertEquals("[a, b]", Arrays.toString(ts.getTopics()));
        assertFalse(ts.isEncrypted());
        // purge removes the committed topic a from the open set as well; the reopened topicset
        // still lists a, while b, which was never committed, is gone.
        ts.purge();
        assertEquals(0, ts.getTopics().length);
        ts.close();
        // The closed topicset and one built on a handle the server never issued must fail with the
        // same code.
        Topicset[] bad = { ts, new DefaultTopicsetImpl(alice, "x", "no-such-handle", ws) };
        for (int i = 0; i < bad.length; i++)
            try {
                bad[i].getTopics();
                fail();
            } catch (OrganizeRuntimeException e) {
                assertEquals(-5014, e.getCode());
            }
        assertEquals("[a]", Arrays.toString(ws.openTopicset("ts").getTopics()));
    }

    public void testCreateFindAndRemoveATopic() throws Exception {
        GenericQuery q = new GenericQuery("big dogs");
        q.setParserString("simple");
        ts.createTopic("dogs", q);
        Topic t = ts.findTopic("dogs");
        assertEquals("big dogs", t.getQueryText());
        assertEquals("simple", t.getParserString());
        assertEquals("alice", t.getAuthor());
        // After removal, both findTopic and removeTopic throw TopicNotFoundException with -19616;
        // the loop runs each of the two calls once.
        ts.removeTopic("dogs");
        for (int i = 0; i < 2; i++)
            try {
                if (i == 0)
                    ts.findTopic("dogs");
                else
                    ts.removeTopic("dogs");
                fail();
            } catch (TopicNotFoundException e) {
                assertEquals(-19616, e.getCode());
            }
        try {
            // An unbalanced parenthesis fails when the topic is created, with code -1100.
            create("bad", "(dogs");
            fail();
        } catch (TopicException e) {
            assertEquals(-1100, e.getCode());
        }
    }

    /** A topic's query is the words its training documents share; a category's documents hold its name. */
    public void testLrcTrainsTopicsFromDocumentsAndCategories() throws Exception {
        LRCTrainingDocuments docs = new LRCTrainingDocuments();
        docs.addDocument("news", "d:/pets/dogs/a.txt");
        docs.addDocument("news", "d:/pets/dogs/b.txt");
        ts.createTopic("barking", props, docs);
        // Documents a and b share "dog" and "barks" in their text and "Pets/Dogs" in their
        // subject; "big" and "small" are not shared. The query is therefore the lowercased text
        // words first, then the subject words, joined by AND.
        assertEquals("dog AND barks AND pets AND dogs", query("barking"));
        assertEquals("begin end ", events.toString());

        Category root = ws.openPI("pi", "news").createTaxonomy("kinds", null).getRootCategory();
        Category pets = root.addChild("Pets");
        // Bird is not among the returned names, and the call's warning event reports 2 topics.
        Category[] cats = { pets.addChild("Dog"), pets.addChild("Cat"), root.addChild("Bird") };
        assertEquals("Dog,Cat", names(ts.createTopics(props, cats)));
        assertEquals("cat AND sleeps AND pets AND cats", query("Cat"));
        // The recursive call creates the parent before its children. "pets" is the one word that
        // all three documents share, through their subjects, so it is Pets's whole query.
        assertEquals("Pets,Dog,Cat", names(ts.createTopicsRecursive(props, pets)));
        assertEquals("pets", query("Pets"));
        // Three LRC calls, each bracketed by begin and end; only the call made for the category
        // array raised a warning.
        assertEquals("begin end begin warning:2 end begin end ", events.toString());
        try {
            // An empty training set fails with LRCException -19653.
            ts.createTopic("none", props, new LRCTrainingDocuments());
            fail();
        } catch (LRCException e) {
            assertEquals(-19653, e.getCode());
        }
    }

    public void testTopicsFromConceptWords() throws Exception {
        Category root = ws.openPI("pi", "news").createTaxonomy("kinds", null).getRootCategory();
        Category pets = root.addChild("Pets"), dog = pets.addChild("Dog");
        CategoryProperties p = dog.getProperties(false);
        p.addConceptWord(new ConceptWord("dog", 0.5));
        p.addConceptWord(new ConceptWord("big dog", 1));
        dog.setProperties(p);
        assertEquals("Dog", ts.createTopicFromCW(dog).getName());
        // Concept-word weights print with two decimals, a phrase is quoted, and the terms are
        // joined by OR.
        assertEquals("[0.50]dog OR [1.00]\"big dog\"", query("Dog"));
        // Starting from the root, only Dog yields a topic; Pets has no concept words, and asking
        // for it directly fails with -19654.
        assertEquals("Dog", names(ts.createTopicsFromCWRecursive(root)));
        try {
            ts.createTopicFromCW(pets);
            fail();
        } catch (TopicException e) {
            assertEquals(-19654, e.getCode());
        }
        try {
            // A child added by reference to dog cannot become a topic, and fails with -14.
            ts.createTopicFromCW(root.addChildRef("Ref", dog));
            fail();
        } catch (TopicException e) {
            assertEquals(-14, e.getCode());
        }
    }

    public void testTopicsExtractedFromMetadataAndPaths() throws Exception {
        // Subjects are split on ";" and only the level before the first "/" is kept, giving News
        // and Pets. Each query is a CONTAINS test on the subject field.
        assertEquals("News,Pets", names(ts.createTopicsFromMeta(props, null, "subject", ";", "/")));
        assertEquals("subject <CONTAINS> \"Pets\"", query("Pets"));
        // The recursive call lists the second level under Pets with Cats ahead of Dogs, although
        // the dog documents were loaded first.
        assertEquals("Pets/Cats,Pets/Dogs",
            names(ts.createTopicsFromMetaRecursive(props, "Pets", "subject", ";", "/")));
        // Topic names are the key paths after the "d:/" prefix, lowercased. Each query tests
        // whether k2dockey starts with the full prefix plus a trailing slash.
        assertEquals("pets,pets/cats,pets/dogs", names(ts.createTopicsFromPathRecursive(props, null, "d:/", false)));
        assertEquals("k2dockey <STARTS> \"d:/pets/dogs/\"", query("pets/dogs"));
        // Starting from "d:/pets" yields only its children, not pets itself.
        assertEquals("pets/cats,pets/dogs", names(ts.createTopicsFromPath(props, new String[] { "d:/pets" }, "d:/", false)));
    }

    private File file(byte[] content) throws Exception {
        File f = File.createTempFile("otl", ".txt");
        f.deleteOnExit();
        Files.write(f.toPath(), content);
        return f;
    }

    /** OTL: a line per topic, name TAB query ...; encrypted, its bytes XORed with the key's. */
    public void testOtlExportedAndImported() throws Exception {
        create("dogs", "dog");
        create("cats", "cat");
        File plain = file(new byte[0]);
        ts.exportOTL(plain, false);
        Topicset other = ws.openTopicset("other");
        other.importOTL(plain);
        assertEquals("[cats, dogs]", Arrays.toString(other.getTopics()));

        // With these arguments, the valid line comes in with its query wrapped as NOT (fish) and
        // the unparsable line is skipped, so the count rises from 2 to 3.
        other.importOTL(file("fish\tfish\nbad\t(\n".getBytes("UTF-8")), true, true, true, null);
        assertEquals("NOT (fish)", other.findTopic("fish").getQueryText());
        assertEquals(3, other.getTopics().length);
        try {
            // A plain import of a bad line throws -1100 and adds nothing; the count stays at 3.
            other.importOTL(file("bad\t(\n".getBytes("UTF-8")));
            fail();
        } catch (TopicException e) {
            assertEquals(-1100, e.getCode());
            assertEquals(3, other.getTopics().length);
        }
        try {
            // Asking for an encrypted export of the unencrypted topicset fails with -19617.
            ts.exportOTL(plain, true);
            fail();
        } catch (TopicException e) {
            assertEquals(-19617, e.getCode());
        }

        byte[] key = { 7, 42 }, text = Files.readAllBytes(plain.toPath()), secret = text.clone();
        // The key's two bytes alternate: byte 0 is XORed with 7, byte 1 with 42, byte 2 with 7
        // again, and so on.
        for (int i = 0; i < secret.length; i++)
            secret[i] ^= key[i % 2];
        File keyFile = file(key), encrypted = file(new byte[0]);
        other.importOTL(file(secret), keyFile);
        other.getTopics();
        assertTrue(other.isEncrypted());
        // Re-exporting with encryption reproduces the encrypted input byte for byte, so the
        // topicset has kept the key from the import.
        other.exportOTL(encrypted, true);
        assertTrue(Arrays.equals(secret, Files.readAllBytes(encrypted.toPath())));
    }

    public void testIndexClassifiesTheDocumentsByTopic() throws Exception {
        // "small" excludes b, so Canines should find only a; Felines matches c through "cat".
        create("Canines", "dog NOT small");
        create("Felines", "cat OR kitten");
        ts.index(new String[] { "news" });
        assertEquals("d:/pets/dogs/a.txt", hits(alice, "canines", "news")[0][0]);
        // After indexing, a topic's name can be searched as a word in the collection, which finds
        // the documents that the topic classified.
        assertEquals(1, hits(alice, "canines", "news").length);
        assertEquals("d:/pets/cats/c.txt", hits(alice, "felines", "news")[0][0]);
    }

    public void testQueryBecomesItsVqlTree() throws Exception {
        create("pets", "dog OR cat");
        VQLTreeNode root = ts.constructVQLTree(
            new GenericQuery("[0.5]bark AND title <CONTAINS> \"big dog\" AND (<CASE>Rex <IN> body OR pets)"), null, true);
        VQLNodeData and = root.getVQLNodeData();
        assertEquals("AND", and.getOperator().getOperatorName());
        assertEquals(3, root.getChildCount());
        assertEquals("bark", root.getChildAt(0).getVQLNodeData().getName());
        // The [0.5] prefix becomes the word node's weight.
        assertEquals(0.5f, root.getChildAt(0).getVQLNodeData().getWeight(), 0);
        VQLNodeData field = root.getChildAt(1).getVQLNodeData();
        assertEquals("title", field.getFieldName());
        assertEquals("CONTAINS", field.getOperator().getOperatorName());
        VQLTreeNode or = root.getChildAt(2), in = or.getChildAt(0), topic = or.getChildAt(1);
        assertEquals("body", in.getVQLNodeData().getZoneName());
        // The <CASE> modifier sits on the IN node, whose zone is body.
        assertEquals("CASE", in.getVQLNodeData().getModifiers()[0].getModifierName());
        assertTrue(topic.getVQLNodeData().isNodeExpanded());
        assertEquals("ts", topic.getVQLNodeData().getTopicsetName());
        assertEquals("OR", topic.getChildAt(0).getVQLNodeData().getOperator().getOperatorName());
        // With expansion off, a query that is only a topic name gives a leaf node whose operator
        // type is "topic".
        topic = ts.constructVQLTree(new GenericQuery("pets"), null, false);
        assertEquals("topic", topic.getVQLNodeData().getOperator().getOperatorType());
        assertEquals(0, topic.getChildCount());
        try {
            ts.constructVQLTree(new GenericQuery("dog AND (cat"), null, true);
            fail();
        } catch (VQLTreeException e) {
            assertEquals(-1100, e.getCode());
            // The server's diagnostic is appended to the message, which therefore ends with the
            // column and the reason.
            assertTrue(e.getMessage(), e.getMessage().endsWith("column 13: no closing )"));
        }
    }
}
