/*
 * Tests enum, attribute and taxonomy views on the VParametricSearch that ParaTestCase prepares
 * over four documents, d1 to d4. Each test sets selections, starts, depths, paging or sort specs
 * on a view, then runs search or refreshViews. It compares the keys found and each view's
 * value=count list with fixed strings. The expected strings hold the fixture's data; search, view
 * and keys come from ParaTestCase.
 */
package com.seltenix.parametric.view.impl;

import com.seltenix.parametric.FieldTaxonomy;
import com.seltenix.parametric.ParaDocumentSearcher;
import com.seltenix.parametric.ParaTestCase;
import com.seltenix.parametric.ParametricResult;
import com.seltenix.parametric.view.AbstractView;
import com.seltenix.parametric.view.AttributeView;
import com.seltenix.parametric.view.EnumView;
import com.seltenix.parametric.view.KTreeView;
import com.seltenix.parametric.view.TaxonomyView;

import java.util.Arrays;
import java.util.Properties;

public class EnumContainerTest extends ParaTestCase {

    /** Within a view any selection holds a document, across views every view must. */
    public void testSelectionsNarrowTheNextSearch() throws Exception {
        EnumView color = para.getEnumView("color");
        color.setSelection("red");
        color.addSelection("yellow");
        assertEquals("d1 d3", search(null));
        assertEquals("red=1 yellow=1", view("color"));
        AttributeView specs = para.getAttributeView("specs");
        // A selection in another view is combined with the color one, leaving only d3.
        specs.createEnumView("size").setSelection("L");
        assertEquals("d3", search(null));
        para.getEnumGroupView().removeAllSelections();
        // After all selections are cleared, the range orange to red matches d1 and d4.
        color.addRangeSelection("orange", "red");
        assertEquals("d1 d4", search(null));
        Properties sels = new Properties();
        // Comma-separated values select several values in one view; with price cheap as well, the
        // search leaves d1 and d2.
        sels.put("color", "red,green");
        sels.put("price", "cheap");
        para.getEnumGroupView().setSelections(sels);
        assertEquals("d1 d2", search(null));
        para.getEnumGroupView().removeAllSelections();
        // Only documents with no specs attribute remain, here d4, which the view counts under
        // _Uncategorized.
        specs.setViewOnlyUncategorized(true);
        assertEquals("d4", search(null));
        assertEquals("_Uncategorized=1", view("specs"));
    }

    /** A tree view gives the categories below its start, down to its depth. */
    public void testTreeViewFromItsStartToItsDepth() throws Exception {
        TaxonomyView kinds = para.getTaxonomyView("kinds");
        search(null);
        assertEquals("Fruit/=3 Fruit/Apple/=2 Veg/=1 Veg/Carrot/=1", view("kinds"));
        FieldTaxonomy[] top = kinds.getStructuredTaxonomy();
        assertEquals("Fruit/ (3):\nFruit/Apple/\n", top[0].toString());
        // Starting at Fruit with depth 1 narrows the search to Fruit's three documents and the
        // view to the Apple level.
        kinds.setStart("Fruit");
        kinds.setDepth(1);
        assertEquals("d1 d2 d3", search(null));
        assertEquals("Fruit/Apple/=2", view("kinds"));
    }

    /** A page of values in the view's order; attributes by name; a refresh counts the last hits again. */
    public void testPagesOfValuesInTheirOrder() throws Exception {
        EnumView color = para.getEnumView("color");
        color.setSortSpec(AbstractView.VALUE_DSC);
        // Page start 1 skips the first value of the descending order, and page size 2 keeps red
        // and orange; the totals still count all four values.
        color.setPageStart(1);
        color.setPageSize(2);
        para.getEnumView("price").setSortSpec(AbstractView.HITS_DSC);
        search(null);
        assertEquals("red=1 orange=1", view("color"));
        assertEquals(4, color.getTotalHits());
        assertEquals(4, color.getTotalPageSize());
        assertEquals("cheap=3 dear=1", view("price"));
        AttributeView specs = para.getAttributeView("specs");
        assertEquals("[size, weight]", Arrays.asList(specs.getAttributeNames()).toString());
        // size is set on three of the documents found.
        assertEquals(3, specs.getTotalAttributeHits("size"));
        // Back on the first page with red selected, refreshViews shows only red.
        color.setPageStart(0);
        color.setSelection("red");
        para.refreshViews();
        assertEquals("red=1", view("color"));
    }

    /** A view's, an attribute's and a category score sort order the documents of the next fetch. */
    public void testSortsOrderTheNextFetch() throws Exception {
        para.setSearchQuery(null);
        ParametricResult r = para.ParametricSearch();
        // Each sort reorders the documents of the same result r without a new search.
        para.getEnumView("color").sort(false);
        assertEquals("d2 d4 d1 d3", keys(para, r));
        para.getAttributeView("specs").sortBy("size", false);
        assertEquals("d3 d2 d1 d4", keys(para, r));
        // The KTreeView comes from the document searcher, cast to ParaDocumentSearcher.
        KTreeView kinds = ((ParaDocumentSearcher) para.getDocumentSearcher()).getKTreeView("kinds");
        kinds.setStart("Fruit");
        kinds.sortByCategoryScore(true);
        assertEquals("d3 d1 d2 d4", keys(para, r));
    }
}
