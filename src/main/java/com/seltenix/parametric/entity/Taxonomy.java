package com.seltenix.parametric.entity;

import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.parametric.view.TaxSchemaView;

import java.io.File;
import java.rmi.RemoteException;

/**
 * This interface represents a parametric taxonomy. This is one of the core
 * entity types.
 */
public interface Taxonomy extends PIEntity {
    /**
     * Category.getParent returns null for this category. Fully qualified paths given to
     * queryCategories and findCategoryByPath begin at it with the '/' root specifier.
     */
    public Category getRootCategory() throws RemoteException, CategoryException;

    /**
     * Query the taxonomy for a category of the specified name.
     *
     * @param name The name of the category to retrieve.
     * @return Array of Category objects that are part of this PI.
     */
    public Category[] findCategoriesByName(String name)
            throws RemoteException, TaxonomyException;

    /**
     * Get the categories identified by a category path.
     *
     * @param catPath String representing a fully qualified category path to a
     *                specific category. A fully-qualified category path includes the root
     *                specifier, '/', as the first element in the path.
     * @return Category objects representing the categories unless <code>null</code>
     * is returned.
     */
    public Category[] queryCategories(String catPath)
            throws RemoteException, TaxonomyException;

    /**
     * Get the category identified by a fully qualified category path
     *
     * @param catPath String representing a fully qualified category path to a
     *                specific category. A fully-qualified category path includes the root
     *                specifier, '/', as the first element in the path.
     * @return Category object representing the category unless <code>null</code>
     * is returned.
     */
    public Category findCategoryByPath(String catPath)
            throws RemoteException, TaxonomyException;

    /**
     * Get the primary category with the specified name.
     *
     * @return Category Primary category with this name, if it exists.
     */
    public Category findPrimaryCategory(String name)
            throws RemoteException, TaxonomyException;

    /**
     * Get all the categories with the specified name.
     *
     * @param name Category name
     * @return Array of categories with this name.
     */
    public Category[] findCategories(String name)
            throws RemoteException, TaxonomyException;

    /**
     * Remove all categories from this taxonomy. This is a bit dangerous call.
     */
    public void removeAllCategories()
            throws RemoteException, TaxonomyException;

    /**
     * Create a <code>TaxSchemaView</code> for this taxonomy.
     *
     * @return Taxonomy first level of categories as a TaxSchemaView object
     * unless <code>null</code> is returned.
     */
    public TaxSchemaView createTaxSchemaView();

    /**
     * Import a definition of a taxonomy which has been generated in a particular
     * XML format. Any existing contents of this taxonomy will be removed.
     *
     * @param xmlFile Fully qualified path to the XML file.
     */
    public void importTaxonomy(File xmlFile)
            throws RemoteException, TaxonomyException;

    /**
     * Export the taxonomy definition to a file.
     *
     * @param outputFile The fully qualified path to output the exported
     *                   taxonomy file.
     */
    public void exportTaxonomy(File outputFile)
            throws RemoteException, TaxonomyException;

    /**
     * Declares PIIndexException, not TaxonomyException like the methods above.
     * PI.createConceptTree lists committing the changes to the index among the steps it performs.
     */
    public void commit() throws RemoteException, PIIndexException;
}
