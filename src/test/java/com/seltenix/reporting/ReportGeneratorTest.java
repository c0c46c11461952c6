/*
 * Tests the report generators against the search log built in setUp from five searches over the
 * ParaTestCase data. Each test runs a generator against the products alias and either flattens the
 * first section into a string or reads its title, column names and totals. The second test narrows
 * the entries with filters and row limits. The third checks the error codes for a missing alias,
 * an unknown alias and an unknown report method.
 */
package com.seltenix.reporting;

import com.seltenix.parametric.ParaTestCase;
import com.seltenix.xmit.ServerException;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

public class ReportGeneratorTest extends ParaTestCase {

    protected void setUp() throws Exception {
        super.setUp();
        // The searches are apple twice, banana searched but not fetched, kiwi, then fruit with the
        // kinds view started at Fruit. The reports below show that kiwi found nothing and that
        // banana and kiwi had no documents viewed.
        search("apple");
        search("apple");
        para.setSearchQuery("banana");
        para.ParametricSearch(); // nothing fetched
        search("kiwi");
        para.getTaxonomyView("kinds").setStart("Fruit");
        search("fruit");
    }

    /**
     * Every report here reads the log for the products alias.
     */
    private Report run(ReportGenerator g) throws Exception {
        g.setIndexAlias("products");
        return g.generateReport(ctx);
    }

    /** The rows of the report's section, cells joined by ":", a sub-table's rows in brackets; its XML parses. */
    private static String rows(Report r) throws Exception {
        // Parsing only checks that the XML is well formed; the parsed document is discarded.
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(r.toXML())));
        StringBuffer sb = new StringBuffer();
        Section s = r.getSection(0);
        for (int i = 0; i < s.getNumRows(); i++) {
            Token[] row = s.getRow(i);
            sb.append(i > 0 ? " " : "");
            for (int j = 0; j < row.length; j++) {
                if (row[j] instanceof TokenString) {
                    sb.append(j > 0 ? ":" : "").append(((TokenString) row[j]).getString());
                    continue;
                }
                // Any cell that is not a TokenString is cast to TokenTable, and no ':' goes before
                // it, hence apple:2[].
                TokenTable t = (TokenTable) row[j];
                sb.append("[");
                for (int k = 0; k < t.getNumRows(); k++)
                    sb.append(k > 0 ? " " : "").append(String.join(":", t.getRow(k)));
                sb.append("]");
            }
        }
        return sb.toString();
    }

    public void testEachReportCountsWhatTheSearchesServed() throws Exception {
        Report r = run(new TopQueries());
        assertEquals("Top Queries", r.getTitle());
        assertEquals("[Query, Searches, Top categories]", Arrays.asList(r.getColumnNames()).toString());
        assertEquals("apple:2[] banana:1[] fruit:1[kinds:Fruit:1] kiwi:1[]", rows(r));
        // The total 5 is the searches 2 + 1 + 1 + 1; the last column has no total.
        assertEquals("[Total, 5, null]", Arrays.asList(r.getTotals()).toString());
        assertEquals("kiwi:1", rows(run(new TopQueriesWithNoResults())));
        assertEquals("banana:1 kiwi:1", rows(run(new TopQueriesWithNoDocumentsViewed())));
        assertEquals("fruit:3.0 apple:2.0 banana:1.0 kiwi:0.0", rows(run(new QueriesWithMostResults())));
        // One row: a date as yyyy-mm-dd, the 5 searches, and a number with one digit after the
        // point.
        assertTrue(rows(run(new SearchPerformance())).matches("\\d{4}-\\d\\d-\\d\\d:5:\\d+\\.\\d"));
        assertEquals("kinds:Fruit:1", rows(run(new TopCategories())));
        // replaceFirst keeps the first row and the three after it, dropping the rest.
        assertEquals("kinds:Fruit:7 kinds:Fruit/Apple:6 price:cheap:6 color:green:3",
            rows(run(new TopCategoriesForViewedDocuments())).replaceFirst("(( \\S+){3}) .*", "$1"));
        assertEquals("kinds:Fruit/Apple:2 kinds:Fruit:1", rows(run(new TopCategoriesSearchedByName())));
        assertEquals("kinds:Fruit:1[fruit:1]", rows(run(new TopSearchedCategories())));
        // Each view is counted under the query that led to it: d1 and d2 three times each, 2 from
        // apple and 1 from fruit.
        assertEquals("d1:3[apple:2 fruit:1] d2:3[apple:2 fruit:1] d3:1[fruit:1]", rows(run(new TopDocumentsViewed())));
        GenericReportGenerator g = new GenericReportGenerator();
        // Naming the method gives the same rows as the matching generator class.
        g.setMethodName("TopQueriesWithNoResults");
        assertEquals("kiwi:1", rows(run(g)));
    }

    /** Each filter narrows the entries counted; N and TopN cut the rows, not the totals. */
    public void testFiltersChangeWhatComesBack() throws Exception {
        TopDocumentsViewed docs = new TopDocumentsViewed();
        // Limits of 1 keep only the top document and its top query, while the totals still count
        // all 7 views, 3 + 3 + 1.
        docs.setMaxResults(1);
        docs.setSubTableMaxResults(1);
        docs.setServers(new String[] { "k2standin" });
        docs.setCollections(new String[] { "catalog" });
        docs.setPIs(new String[] { "products" });
        Report r = run(docs);
        assertEquals("d1:3[apple:2]", rows(r));
        assertEquals("[Total, 7, null]", Arrays.asList(r.getTotals()).toString());
        assertEquals("products", r.getPIs()[0]);
        // A server, collection or PI name that no search used leaves no rows.
        String[][] none = { { "Servers", "other" }, { "Colls", "other" }, { "PIs", "other" } };
        for (int i = 0; i < none.length; i++) {
            GenericReportGenerator g = new GenericReportGenerator("TopQueries");
            g.setArg(none[i][0], none[i][1]);
            assertEquals(0, run(g).getSection(0).getNumRows());
        }
        TopCategoriesForViewedDocuments cats = new TopCategoriesForViewedDocuments();
        cats.setKTrees(new String[] { "kinds" });
        assertEquals("kinds:Fruit:7 kinds:Fruit/Apple:6", rows(run(cats)));
        TopQueries q = new TopQueries();
        // A range starting an hour ahead matches nothing; a range from the epoch to now takes all
        // four distinct queries.
        q.setDateRange(new Date(System.currentTimeMillis() + 3600000), null);
        assertEquals("", rows(run(q)));
        q.setDateRange(new Date(0), new Date());
        assertEquals(4, run(q).getSection(0).getNumRows());
    }

    /** The code of the error that generating the report gives. */
    private int error(ReportGenerator g) throws Exception {
        try {
            g.generateReport(ctx);
        } catch (ServerException e) {
            return e.getCode();
        }
        // Reached only when generateReport returns normally.
        throw new AssertionError("no error");
    }

    public void testMistakesNoIndexAliasUnknownIndexOrMethod() throws Exception {
        assertEquals(0, error(new TopQueries())); // the SDK's own: no index alias
        TopQueries q = new TopQueries();
        q.setIndexAlias("nope");
        // An unknown alias and an unknown report method each come back with their own negative
        // code.
        assertEquals(-1106, error(q));
        GenericReportGenerator g = new GenericReportGenerator("NoSuchReport");
        g.setIndexAlias("products");
        assertEquals(-1110, error(g));
    }
}
