/*
 * Works on the categories of a fresh taxonomy "kinds" under PI products. It adds paths with a
 * chosen or default separator, references a category from a second parent, moves and removes
 * subtrees, reads, writes and copies properties, round-trips properties through the serializer,
 * and exports then imports a subtree. The path helper reads the full path from the properties, so
 * checks after a move see the server's result.
 */
package com.seltenix.parametric.entity.impl;

import com.seltenix.StandInTestCase;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.ConceptWord;
import com.seltenix.parametric.entity.RefCategory;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.k2.para.CategoryPropertiesSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class CategoryImplTest extends StandInTestCase {

    private Taxonomy tax;
    private Category root;

    protected void setUp() throws Exception {
        super.setUp();
        tax = indexer("alice").createWorkSpace("ws").openPI("products", "catalog").createTaxonomy("kinds", null);
        root = tax.getRootCategory();
    }

    /**
     * The enum string of the properties gives the full path with a leading slash, such as
     * "/Food/Fruit/Apple".
     */
    private String path(Category c) throws Exception {
        return c.getProperties(true).getEnumString();
    }

    public void testAddMoveAndRemove() throws Exception {
        // Food and Fruit are created on the way down; adding "Food/Veg" with the default "/"
        // separator reuses Food, so only one Food exists.
        Category apple = root.addChild("Food>Fruit>Apple", ">");
        assertEquals("/Food/Fruit/Apple", apple.toStringForm());
        Category fruit = apple.getParent();
        assertEquals("Fruit", fruit.getName());
        assertNull(root.getParent());
        Category veg = root.addChild("Food/Veg");
        assertEquals(1, tax.findCategoriesByName("Food").length);

        // A reference has Veg as its parent but Fruit as its primary parent. Name lookups count
        // both Apples, while the primary lookup gives the original, not the reference.
        RefCategory ref = (RefCategory) veg.addChildRef("Apple", apple);
        assertEquals("/Food/Veg/Apple", ref.toStringForm());
        assertEquals("Veg", ref.getParent().getName());
        assertEquals("Fruit", ref.getPrimaryParent().getName());
        assertEquals(2, tax.findCategories("Apple").length);
        assertFalse(tax.findPrimaryCategory("Apple") instanceof RefCategory);

        // With true, Fruit moves under Veg together with Apple. With false, Veg moves to the root
        // while Fruit is left under Food, and Veg's Apple reference goes with Veg.
        fruit.move(veg, true);
        assertEquals("/Food/Veg/Fruit/Apple", path(apple));
        veg.move(root, false);
        assertEquals("/Veg", path(veg));
        assertEquals("/Food/Fruit", path(fruit));
        assertTrue(tax.findCategoryByPath("/Veg/Apple") instanceof RefCategory);

        // Removing Food with false lifts Fruit to the root. Removing Fruit with true drops Apple
        // and its reference, so no Apple is left. A path without a leading slash still finds Veg.
        fruit.getParent().remove(false);
        assertEquals("/Fruit", path(fruit));
        fruit.remove(true);
        assertEquals(0, tax.findCategoriesByName("Apple").length);
        assertNotNull(tax.findCategoryByPath("Veg"));
    }

    public void testPropertiesReadWrittenAndCopied() throws Exception {
        // Setting the name renames A, so it is found at "/Apples". Copying carries the description
        // and user properties over to B.
        Category a = root.addChild("A"), b = root.addChild("B");
        CategoryProperties p = a.getProperties(false);
        p.setCatName("Apples");
        p.setDescription("fruit");
        p.addConceptWord(new ConceptWord("apple", 0.5));
        p.getUserProperties().put("color", "red");
        a.setProperties(p);
        CategoryProperties read = tax.findCategoryByPath("/Apples").getProperties(true);
        assertEquals("fruit", read.getDescription());
        assertEquals("apple:0.5", read.getConceptWords()[0].toString());
        assertEquals("red", read.getUserProperties().get("color"));

        b.copy(a);
        assertEquals("fruit", b.getProperties(true).getDescription());
        assertEquals("red", b.getProperties(false).getUserProperties().get("color"));
        // Removing a concept word and a user property shows on the next read as an empty list and
        // an empty map.
        a.removeConceptWord("apple");
        a.removeUserDefinedProperty("color");
        read = a.getProperties(true);
        assertEquals(0, read.getConceptWords().length);
        assertTrue(read.getUserProperties().isEmpty());
    }

    public void testPropertiesReadBackAsTheyAreWritten() throws Exception {
        CategoryProperties p = new CategoryProperties();
        p.setDescription("fruit");
        p.addConceptWord(new ConceptWord("apple", 0.5));
        p.getUserProperties().put("color", "red");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // deserializeTo writes p to the stream, and serializeInto reads it back from the bytes;
        // description, concept word and user property must survive.
        CategoryPropertiesSerializer.deserializeTo(p, new XmitOutputStream(bytes));
        CategoryProperties read = CategoryPropertiesSerializer.serializeInto(
            new XmitInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals("fruit", read.getDescription());
        assertEquals("apple:0.5", read.getConceptWords()[0].toString());
        assertEquals("red", read.getUserProperties().get("color"));
    }

    public void testSubTaxonomyExportAndImport() throws Exception {
        Category fruit = root.addChild("Fruit");
        fruit.addChild("Apple/Green");
        File f = File.createTempFile("fruit", ".txt");
        f.deleteOnExit();
        // The export lists Fruit's descendants relative to Fruit, one per line with the parent
        // first. Importing under Veg rebuilds them there.
        fruit.exportSubTaxonomy(f);
        assertEquals("Apple\nApple/Green\n", TaxonomyImplTest.read(f));
        root.addChild("Veg").importSubTaxonomy(f);
        assertEquals("/Veg/Apple/Green", tax.findCategoryByPath("Veg/Apple/Green").toStringForm());
    }
}
