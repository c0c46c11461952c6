/*
 * Exercises PIImpl on a workspace opened fresh in setUp. Tests build taxonomies, bucketsets, field
 * mappings and topicsets on it and submit documents through its index context. They read the
 * results back either from the held PIImpl or through a new VParametricSearch that opens the same
 * name. The checks cover the info the server reports, the kind each bucketset comes back as,
 * treesets built from a meta field or from document keys, and errors for unknown and duplicate
 * names. The last test builds a concept tree from a collection's documents, with listeners on the
 * operation.
 */
package com.seltenix.parametric.entity.impl;

import com.seltenix.StandInTestCase;
import com.seltenix.organize.WorkSpace;
import com.seltenix.organize.tm.TMEvent;
import com.seltenix.organize.tm.TMEventListener;
import com.seltenix.organize.tm.TMException;
import com.seltenix.organize.tm.TMProperties;
import com.seltenix.parametric.Document;
import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.PIException;
import com.seltenix.parametric.VParametricSearch;
import com.seltenix.parametric.entity.AttributeSet;
import com.seltenix.parametric.entity.BucketDefProperties;
import com.seltenix.parametric.entity.BucketsetNotFoundException;
import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.parametric.entity.TreeSet;
import com.seltenix.parametric.index.BucketsetExistsException;
import com.seltenix.parametric.info.PIInfo;

import java.util.Arrays;
import java.util.Properties;

public class PIImplTest extends StandInTestCase {

    /**
     * Both are reassigned by setUp before each test; openPI binds the name products to the
     * collection alias catalog, which getCollAlias later reports.
     */
    private WorkSpace ws;
    private PIImpl pi;

    protected void setUp() throws Exception {
        super.setUp();
        ws = indexer("alice").createWorkSpace("ws");
        pi = (PIImpl) ws.openPI("products", "catalog");
    }

    /** What the PI holds, read by its name as VParametricSearch opens it. */
    public void testInfoReportsWhatThePIHolds() throws Exception {
        pi.createTaxonomy("kinds", null);
        pi.createFieldSet("price", null);
        pi.addFieldMap("title", "name");
        pi.addFieldMap("body", "text");
        // Removing body leaves title=name as the only mapping getFieldMappings reports.
        pi.removeFieldMap("body");
        pi.enableTopicsetSearch("news");
        // The info lists sports before news, so the reported order is not the order of the enable
        // calls.
        pi.enableTopicsetSearch("sports", true);
        Properties doc = new Properties();
        doc.put("key", "d1");
        // One submitted document precedes the checks on state and getLastUpdate;
        // PIIndexContextImplTest shows purgeDocuments taking the state to 0.
        pi.getPIIndexContext().submitBulkData(new Properties[] { doc });

        PIInfo info = new VParametricSearch(ctx).openPI("products").getInfo(true);
        assertEquals("[kinds]", Arrays.asList(info.getTaxonomyNames()).toString());
        assertEquals("[price]", Arrays.asList(info.getBucketsetNames()).toString());
        assertEquals("[sports, news]", Arrays.asList(info.getEnabledTopicsets()).toString());
        assertEquals("{title=name}", info.getFieldMappings().toString());
        assertEquals("catalog", info.getCollAlias());
        assertEquals("/k2standin/collections/catalog", info.getCollPath());
        assertEquals("pi/products", info.getPath());
        assertEquals("englishx", info.getLocale());
        assertEquals("utf8", info.getCharSet());
        assertEquals(1, info.getState());
        assertEquals(1, info.getNumThreads());
        assertNotNull(info.getLastUpdate());

        // Read back from the held PIImpl rather than by name, disabling news leaves only sports.
        pi.disableTopicsetSearch("news");
        assertEquals("[sports]", Arrays.asList(pi.getInfo(true).getEnabledTopicsets()).toString());
    }

    public void testAPINeverCreatedIsAnError() throws Exception {
        try {
            // The try spans both openPI and getInfo, so the test only needs one of them to throw a
            // PIException whose message contains the unknown name.
            new VParametricSearch(ctx).openPI("nope").getInfo(true);
            fail();
        } catch (PIException e) {
            assertTrue(e.getMessage().indexOf("nope") >= 0);
        }
    }

    /** Each kind comes back as what the server says it is; a field set's bucket definitions are committed. */
    public void testBucketsetsOfEachKind() throws Exception {
        // addChild returns the new Fruit category, which then serves as the root of the byKind
        // treeset reading the kind field.
        Category fruit = pi.createTaxonomy("kinds", null).getRootCategory().addChild("Fruit");
        BucketsetProperties byKind = new BucketsetProperties();
        byKind.setXMLField("kind");
        pi.createTreeSet("byKind", byKind, fruit);
        pi.createAttributeSet("colors", null);
        FieldSetImpl price = (FieldSetImpl) pi.createFieldSet("price", null);
        // The first commit writes cheap. removeAllBucketDefProperties then clears the list and the
        // second commit writes dear, so the bucketset reopened by name holds exactly one
        // definition.
        price.addBucketDefProperties(new BucketDefProperties("cheap"));
        price.commitBucketDefProperties();
        price.removeAllBucketDefProperties();
        price.addBucketDefProperties(new BucketDefProperties("dear"));
        price.commitBucketDefProperties();

        BucketDefProperties[] defs = ((FieldSetImpl) pi.openBucketset("price"))._bDefs;
        assertEquals(1, defs.length);
        assertEquals("dear", defs[0].getName());
        assertTrue(pi.openBucketset("colors") instanceof AttributeSet);
        TreeSet tree = (TreeSet) pi.openBucketset("byKind");
        assertEquals("Fruit", tree.getRootCategory().getName());
        assertEquals("kind", tree.getProperty("xmlField"));

        Properties doc = new Properties();
        doc.put("key", "d1");
        doc.put("kind", "Fruit/Apple");
        doc.put("price", "dear");
        pi.getPIIndexContext().submitBulkData(new Properties[] { doc });
        // Purging the treeset's documents clears its own values only: the fetched d1 then has no
        // byKind value but keeps price=dear.
        tree.purgeDocuments();
        VParametricSearch para = new VParametricSearch(ctx);
        para.addPI("products");
        para.useDefaultFields();
        Document d1 = para.FetchDocuments(para.ParametricSearch(), 1, 1).getDocument(0);
        assertNull(d1.getFieldValues("byKind"));
        assertEquals("dear", d1.getFieldValues("price")[0]);

        // After removal the name is unknown, and creating a field set under a name already taken
        // fails with BucketsetExistsException.
        pi.removeBucketset("colors");
        try {
            pi.openBucketset("colors");
            fail();
        } catch (BucketsetNotFoundException e) {
        }
        try {
            pi.createFieldSet("price", null);
            fail();
        } catch (BucketsetExistsException e) {
        }
    }

    public void testTreesetsFromMetaAndFromPath() throws Exception {
        pi.createTreesetFromMeta("byMeta", "category", ",", "/");
        pi.createTreesetFromPath("byUrl", "http://shop/", true);
        // Each treeset's root category records how it was built: the meta field with extract
        // source Meta, or the key prefix to ignore.
        Category meta = ((TreeSet) pi.openBucketset("byMeta")).getRootCategory();
        assertEquals("category", meta.getProperties(false).getAutoCategoryField());
        assertEquals("Meta", meta.getProperties(false).getAutoCategoryExtractSource());
        Category url = ((TreeSet) pi.openBucketset("byUrl")).getRootCategory();
        assertEquals("http://shop/", url.getProperties(false).getAutoCategoryPrefixIgnore());
        // With d:/docs/ stripped from the keys, x.txt lies under a/ and y.txt under a/b/. At depth
        // 0 the enum view counts a/ for both documents and a/b/ for one, giving a/ 2 and a/b/ 1.
        pi.createTreesetFromPath("dirs", "d:/docs/", false);
        Properties[] docs = { new Properties(), new Properties() };
        docs[0].put("key", "d:/docs/a/x.txt");
        docs[1].put("key", "d:/docs/a/b/y.txt");
        pi.getPIIndexContext().submitBulkData(docs);
        VParametricSearch para = new VParametricSearch(ctx);
        para.addPI("products");
        para.useDefaultFields();
        para.getTaxonomyView("dirs").setDepth(0);
        para.ParametricSearch();
        FieldEnum[] dirs = para.getEnumView("dirs").getFieldEnums();
        assertEquals("a/ 2, a/b/ 1", dirs[0].getName() + " " + dirs[0].getHitCount() + ", "
            + dirs[1].getName() + " " + dirs[1].getHitCount());
    }

    /** A category for each word two or more training documents share; listeners hear begin and end. */
    public void testConceptTreeFromTheTrainingDocuments() throws Exception {
        // Three training documents: apple occurs in all three, recipe in a and b, and pie, tart,
        // car and engine in one each.
        ws.openCollection("news").submitBulkData(("key=a\ntext=apple pie recipe\n\nkey=b\ntext=apple tart recipe\n\n"
            + "key=c\ntext=car engine apple\n").getBytes("UTF-8"), (short) 1);
        final StringBuffer events = new StringBuffer();
        TMProperties props = new TMProperties();
        props.addTMEventListener(new TMEventListener() {
            public void beginTMOperation(TMEvent e) {
                events.append("begin ");
            }

            public void endTMOperation(TMEvent e) {
                events.append("end");
            }
        });
        // Without a collection the build throws after the begin event, so the listener has heard
        // begin but not end.
        try {
            pi.createConceptTree("none", props);
            fail();
        } catch (TMException e) {
            assertEquals("begin ", events.toString());
        }
        // Cleared so the second build's events are checked on their own.
        events.setLength(0);
        props.addCollection("news");
        Taxonomy tax = pi.createConceptTree("concepts", props);
        assertEquals("begin end", events.toString());
        // apple is in 3 of 3 documents, giving weight 1.0; recipe is in 2 of 3, about 0.667; car
        // is in one only, so it gets no category.
        assertEquals(1.0, weight(tax, "apple"), 0);
        assertEquals(2 / 3.0, weight(tax, "recipe"), 0.001);
        assertEquals(0, tax.findCategoriesByName("car").length);
    }

    /**
     * Weight of the first concept word on the word's primary category; the call chain assumes such
     * a category and at least one concept word exist.
     */
    private static double weight(Taxonomy tax, String word) throws Exception {
        return tax.findPrimaryCategory(word).getProperties(false).getConceptWords()[0].getWeight();
    }
}
