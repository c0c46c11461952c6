/*
 * Tests TaxSchemaView, which walks a taxonomy's categories. Each test builds a small tree, sets
 * depth, start, paging, property names or a sort spec, calls browse, and reads getCategories,
 * getNumChildren or getTotalPageSize. Settings carry over between browse calls until changed, so
 * each block only sets what differs. The second test also indexes three documents into a treeset
 * over the taxonomy, so the hit sorts have counts.
 */
package com.seltenix.parametric.view.impl;

import com.seltenix.StandInTestCase;
import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.RefCategory;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.parametric.entity.impl.TreePathImpl;
import com.seltenix.parametric.view.AbstractView;
import com.seltenix.parametric.view.TaxSchemaView;

import java.util.Properties;

public class TaxSchemaViewImplTest extends StandInTestCase {

    /**
     * Joins category names with single spaces, for comparison with expected lists.
     */
    private static String names(Category[] cats) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cats.length; i++)
            sb.append(i > 0 ? " " : "").append(cats[i].getName());
        return sb.toString();
    }

    /** Depth, paging and property names, from the root and from a category. */
    public void testBrowseFromTheRootAndFromACategory() throws Exception {
        Taxonomy tax = indexer("alice").createWorkSpace("ws").openPI("products", "catalog").createTaxonomy("kinds", null);
        // addChild with a path creates Fruit as well and returns Apple, so getParent gives Fruit.
        Category apple = tax.getRootCategory().addChild("Fruit/Apple");
        Category fruit = apple.getParent();
        CategoryProperties p = fruit.getProperties(false);
        p.setDescription("sweet");
        p.setRule("fruit");
        fruit.setProperties(p);
        fruit.addChild("Pear");
        Category veg = tax.getRootCategory().addChild("Veg");
        // Veg gets a reference to Apple, not a copy; browsing from Veg returns it as a
        // RefCategory.
        veg.addChildRef("Apple", apple);

        TaxSchemaView view = tax.createTaxSchemaView();
        view.setDepth(1);
        view.browse();
        assertEquals("Fruit Veg", names(view.getCategories()));
        // At unlimited depth there are five entries: Fruit, Apple, Pear, Veg and the reference
        // under Veg. A page of three keeps the first three.
        view.setDepth(Integer.MAX_VALUE);
        view.setPageStart(0);
        view.setPageSize(3);
        view.addProperty("description");
        view.browse();
        Category[] page = view.getCategories();
        assertEquals("Fruit Apple Pear", names(page));
        assertEquals(5, view.getTotalPageSize());
        // Only description was requested, so the rule set on Fruit comes back null.
        assertEquals("sweet", page[0].getProperties(false).getDescription());
        assertNull(page[0].getProperties(false).getRule());

        view.setStart(veg);
        view.setPageSize(10);
        view.browse();
        assertTrue(view.getCategories()[0] instanceof RefCategory);
        assertEquals(1, view.getNumChildren());
        view.setStart(fruit);
        // Depth 0 from Fruit gives Fruit itself, while getNumChildren still reports its two
        // children, Apple and Pear.
        view.setDepth(0);
        view.browse();
        assertEquals("Fruit", names(view.getCategories()));
        assertEquals(2, view.getNumChildren());
    }

    /** Each browse starts where the start says (a category, a path, the root), in the order set. */
    public void testBrowseFromItsStartInItsOrder() throws Exception {
        PI pi = indexer("alice").createWorkSpace("ws").openPI("books", "shelf");
        Taxonomy tax = pi.createTaxonomy("genres", null);
        Category crime = tax.getRootCategory().addChild("Fiction/Crime");
        crime.addChild("Noir");
        tax.getRootCategory().addChild("Fiction/Fantasy/Elves");
        tax.getRootCategory().addChild("Nonfiction");
        tax.getRootCategory().addChild("Picks");
        BucketsetProperties genre = new BucketsetProperties();
        genre.setXMLField("genre");
        pi.createTreeSet("genres", genre, tax.getRootCategory());
        // b0 falls under Fiction/Crime, b1 under Fiction/Fantasy and b2 under Picks; Nonfiction
        // gets none.
        String[] genres = { "Fiction/Crime", "Fiction/Fantasy", "Picks" };
        Properties[] docs = new Properties[genres.length];
        for (int i = 0; i < docs.length; i++) {
            docs[i] = new Properties();
            docs[i].put("key", "b" + i);
            docs[i].put("genre", genres[i]);
        }
        pi.getPIIndexContext().submitBulkData(docs);

        TaxSchemaView view = tax.createTaxSchemaView();
        view.setDepth(1);
        view.setStart(crime);
        view.browse();
        assertEquals("Noir", names(view.getCategories()));
        // A start can also be a path; depth 1 from /Fiction/Fantasy gives its one child.
        TreePathImpl fantasy = new TreePathImpl();
        fantasy.setPath("/Fiction/Fantasy");
        view.setStart(fantasy);
        view.browse();
        assertEquals("Elves", names(view.getCategories()));
        // Depth stays 1 after returnToRoot, so the sorts below order the three top-level
        // categories.
        view.returnToRoot();
        view.setSortSpec(AbstractView.VALUE_DSC);
        view.browse();
        assertEquals("Picks Nonfiction Fiction", names(view.getCategories()));
        // By hits Fiction has 2, Picks 1 and Nonfiction 0, so descending gives Fiction Picks
        // Nonfiction and ascending gives the reverse.
        view.setSortSpec(AbstractView.HITS_DSC);
        view.browse();
        assertEquals("Fiction Picks Nonfiction", names(view.getCategories()));
        view.setSortSpec(AbstractView.HITS_ASC);
        view.browse();
        assertEquals("Nonfiction Picks Fiction", names(view.getCategories()));
    }
}
