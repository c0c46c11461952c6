/*
 * Tests TaxonomyImpl through a PIImpl opened in setUp: creating, opening by name, committing and
 * removing a taxonomy. A small tree with properties and a reference category is exported to a text
 * file, which must import back to the same text both as a new taxonomy's definition file and into
 * an emptied taxonomy.
 */
package com.seltenix.parametric.entity.impl;

import com.seltenix.StandInTestCase;
import com.seltenix.parametric.VParametricSearch;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.parametric.entity.TaxonomyNotFoundException;
import com.seltenix.parametric.index.TaxonomyExistsException;

import java.io.File;
import java.nio.file.Files;

public class TaxonomyImplTest extends StandInTestCase {

    private PIImpl pi;

    protected void setUp() throws Exception {
        super.setUp();
        pi = (PIImpl) indexer("alice").createWorkSpace("ws").openPI("products", "catalog");
    }

    /**
     * Reads the whole file as UTF-8 text, for comparison with the expected export.
     */
    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    public void testCreateOpenCommitRemove() throws Exception {
        pi.createTaxonomy("kinds", null);
        try {
            pi.createTaxonomy("kinds", null);
            fail();
        } catch (TaxonomyExistsException e) {
        }
        // Opened by name through a new search object; its path property is pi/, the PI name, then
        // the taxonomy name.
        Taxonomy byName = new VParametricSearch(ctx).openPI("products").openTaxonomy("kinds");
        assertEquals("pi/products/kinds", byName.getProperty("path"));
        byName.commit();
        pi.removeTaxonomy("kinds");
        try {
            pi.openTaxonomy("kinds");
            fail();
        } catch (TaxonomyNotFoundException e) {
        }
    }

    /** The file an export writes imports back the same tree, as a definition file or into an emptied taxonomy. */
    public void testExportImportsBackTheSameTree() throws Exception {
        Taxonomy tax = pi.createTaxonomy("kinds", null);
        Category apple = tax.getRootCategory().addChild("Fruit/Apple");
        CategoryProperties p = apple.getProperties(false);
        p.setDescription("red or green");
        p.getUserProperties().put("season", "autumn");
        apple.setProperties(p);
        tax.getRootCategory().addChildRef("Favourites/Apple", apple);
        File exported = File.createTempFile("kinds", ".txt");
        exported.deleteOnExit();
        tax.exportTaxonomy(exported);
        // One line per category path, parents first, with properties after the path separated by
        // tabs. User properties are prefixed user., and a reference gives its target as ref= with
        // a leading slash.
        String tree = "Fruit\nFruit/Apple\tdescription=red or green\tuser.season=autumn\nFavourites\n"
            + "Favourites/Apple\tref=/Fruit/Apple\n";
        assertEquals(tree, read(exported));

        File again = File.createTempFile("copy", ".txt");
        again.deleteOnExit();
        pi.createTaxonomy("copy", exported).exportTaxonomy(again);
        assertEquals(tree, read(again));
        // Emptied first, so the tree exported after importing can only come from the file.
        tax.removeAllCategories();
        assertEquals(0, tax.findCategoriesByName("Apple").length);
        tax.importTaxonomy(exported);
        tax.exportTaxonomy(again);
        assertEquals(tree, read(again));
    }
}
