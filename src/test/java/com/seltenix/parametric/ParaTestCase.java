package com.seltenix.parametric;

import com.seltenix.StandInTestCase;
import com.seltenix.organize.WorkSpace;
import com.seltenix.parametric.entity.BucketDefProperties;
import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.FieldSet;
import com.seltenix.parametric.entity.PI;

import java.io.File;
import java.nio.file.Files;

/**
 * A PI "products" with a field set (color), a field set of buckets (price: cheap up to 5,
 * dear from 10), an attribute set (specs) and a tree over a taxonomy (kinds), holding
 * four documents; a VParametricSearch with it loaded, its views and the field title.
 */
public abstract class ParaTestCase extends StandInTestCase {

    protected WorkSpace ws;
    protected VParametricSearch para;

    protected void setUp() throws Exception {
        super.setUp();
        ws = indexer("alice").createWorkSpace("ws");
        PI pi = ws.openPI("products", "catalog");
        pi.createFieldSet("color", null);
        FieldSet price = pi.createFieldSet("price", null);
        // cheap has no lower end and dear no upper one. Prices 1, 3 and 4 fall in cheap, 12 in
        // dear, and no document lies between 5 and 10.
        price.addBucketDefProperties(bucket("cheap", null, "5"));
        price.addBucketDefProperties(bucket("dear", "10", null));
        // The bucket definitions reach the PI only through this commit.
        price.commitBucketDefProperties();
        pi.createAttributeSet("specs", null);
        BucketsetProperties kind = new BucketsetProperties();
        kind.setXMLField("kind");
        // The tree hangs under the root of the kinds taxonomy and is filled from each record's
        // "kind" field.
        pi.createTreeSet("kinds", kind, pi.createTaxonomy("kinds", null).getRootCategory());
        // Records are separated by a blank line, and a repeated name gives several values, as d1's
        // two specs lines do. d4 has no specs.
        populate(pi, "key=d1\ntitle=Red apple\ntext=A crisp red apple. Sweet and fresh.\ncolor=red\nprice=3\n"
            + "specs=size/S\nspecs=weight/1\nkind=Fruit/Apple\n\n"
            + "key=d2\ntitle=Green apple\ntext=A sour green apple.\ncolor=green\nprice=4\nspecs=size/M\nkind=Fruit/Apple\n\n"
            + "key=d3\ntitle=Banana\ntext=A ripe yellow banana.\ncolor=yellow\nprice=12\nspecs=size/L\nkind=Fruit\n\n"
            + "key=d4\ntitle=Carrot\ntext=An orange carrot.\ncolor=orange\nprice=1\nkind=Veg/Carrot\n");
        para = new VParametricSearch(ctx);
        para.addPI("products");
        // Default fields first, then title on top of them.
        para.useDefaultFields();
        para.addField("title");
    }

    private static BucketDefProperties bucket(String name, String start, String end) {
        BucketDefProperties def = new BucketDefProperties(name);
        if (start != null)
            def.setRangeStart(start);
        if (end != null)
            def.setRangeEnd(end);
        return def;
    }

    /** Indexes records of the stand-in's bulk format into the PI. */
    protected static void populate(PI pi, String records) throws Exception {
        // The temporary file is removed when the JVM exits.
        File f = File.createTempFile("records", ".txt");
        f.deleteOnExit();
        Files.write(f.toPath(), records.getBytes("UTF-8"));
        pi.getPIIndexContext().submitBulkFile(f);
    }

    /** Searches for the query and gives the keys of all hits, fetched in order. */
    protected String search(String query) throws Exception {
        para.setSearchQuery(query);
        return keys(para, para.ParametricSearch());
    }

    /** The keys of all the result's hits, fetched in order. */
    public static String keys(VParametricSearch para, ParametricResult r) throws Exception {
        StringBuffer keys = new StringBuffer();
        // With no hits, a fetch from 1 would start past the last hit, which FetchDocuments rejects
        // with -1107. The guard gives an empty string instead.
        if (r.getNumHits() > 0)
            para.FetchDocuments(r, 1, r.getNumHits());
        // Counts the documents fetched, not the hits.
        for (int i = 0; i < r.getNumFetched(); i++)
            keys.append(i > 0 ? " " : "").append(r.getDocument(i).getDocKey());
        return keys.toString();
    }

    /** The view's values and counts as the last search or refresh gave them: "red=1 green=1". */
    protected String view(String name) {
        // Reads the counts kept from the last search; it does not search again.
        FieldEnum[] enums = para.getEnumView(name).getFieldEnums();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < enums.length; i++)
            sb.append(i > 0 ? " " : "").append(enums[i].getName()).append('=').append(enums[i].getHitCount());
        return sb.toString();
    }
}
