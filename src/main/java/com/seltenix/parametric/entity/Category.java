package com.seltenix.parametric.entity;

import java.io.File;
import java.rmi.RemoteException;

/**
 * This interface represents a parametric category. This is one of the core
 * entity types.
 */
public interface Category extends TreePath {
    /**
     * Get the friendly category simple name. This is assigned by the user and
     * is the simple last part of the path. The category path is composed of a
     * sequence of simple names which are built from the root.
     *
     * @return String representing the simple name of the category.
     * @see #getID
     */
    public String getName();

    /**
     * Get the category ID which is an immutable numerical ID available to the
     * programmer. The displayable name is adorned with this ID in order to make
     * it unique. (Category names are otherwise only required to be unique
     * within their parent category.) This ID allows renames of existing
     * categories to happen at the server level as well as the ability to 'move'
     * a category without actually having to touch the category itself.
     *
     * @return String which represents the category's unique numerical ID.
     */
    public String getID();

    /**
     * Get the parent of this category. For the root category, this will be
     * <code>null</code>.
     *
     * @return Parent category, if one exists, <code>null</code> otherwise.
     */
    public Category getParent() throws RemoteException, CategoryException;

    /**
     * Add a new child under this category.
     *
     * @param catPath String which is used as the relative path to the new child
     *                category from this category.
     * @return Category object representing the new category.
     */
    public Category addChild(String catPath)
            throws RemoteException, CategoryException;

    /**
     * Add a new child under this category with specified separator.
     *
     * @param catPath String which is used as the relative path to the new child
     *                category from this category, using specified separator
     *                instead of default '/'.
     * @param sep     String which is the user-specified separator .
     * @return Category object representing the new category.
     */
    public Category addChild(String catPath, String sep)
            throws RemoteException, CategoryException;

    /**
     * Add a new child under this category which can be used to place an
     * existing category under this one. The child is called a 'reference
     * category' because its functionality is equivalent to the referred
     * category. This is similar to creating a symbolic link in a file system.
     * Any properties that are specified for the reference category fall through
     * to the referred to category whereas the categoryName, parent, path,
     * isReferenceCategory, and categoryId will be specific to this instance.
     * <p>
     * The referred to category should already reside in the project where this
     * category reference is being added. Cross project references are not
     * supported.
     *
     * @param catPath    String which is used as the relative path to the new
     *                   category from this category.
     * @param referredTo Category object representing the category being
     *                   referred to.
     */
    public Category addChildRef(String catPath,
                                Category referredTo)
            throws RemoteException, CategoryException;

    /**
     * Remove this category.
     *
     * @param removeChildren Boolean specifying whether the delete should be
     *                       recursive or not. Here, recursive indicates that removal applies to all
     *                       of the children of this node as well.
     */
    public void remove(boolean removeChildren)
            throws RemoteException, CategoryException;

    /**
     * Move this category under a new parent.
     *
     * @param newParent     New parent category object.
     * @param includeChilds Boolean specifying whether the move should be
     *                      recursive or not. Here, recursive indicates that the move applies to all
     *                      of the children of this category as well.
     */
    public void move(Category newParent,
                     boolean includeChilds)
            throws RemoteException, CategoryException;

    /**
     * Remove a specific concept word.
     */
    public void removeConceptWord(String word)
            throws RemoteException, CategoryException;

    /**
     * Remove all concept words.
     */
    public void removeAllConceptWords()
            throws RemoteException, CategoryException;

    /**
     * Remove all user defined properties.
     */
    public void removeAllUserDefinedProperties()
            throws RemoteException, CategoryException;

    /**
     * Remove a user defined property.
     *
     * @param propName Property name to remove.
     */
    public void removeUserDefinedProperty(String propName)
            throws RemoteException, CategoryException;

    /**
     * Copy the properties of the specified category to this category. This
     * includes the categories' description, rule, threshhold, refining, and any
     * user defined properties.
     *
     * @param fromCategory Category to use for properties.
     */
    public void copy(Category fromCategory)
            throws RemoteException, CategoryException;

    /**
     * Get the category's properties.
     *
     * @param loadUserProperties If <code>false</code>, only loads system
     *                           properties, not user properties.
     * @return Properties object which contains the various properties
     */
    public CategoryProperties getProperties(boolean loadUserProperties)
            throws RemoteException, CategoryException;

    /**
     * Set the category's properties. Note, properties is an 'in-out' parameter
     * so it gets the updates to the underlying _props object.
     */
    public void setProperties(CategoryProperties properties)
            throws RemoteException, CategoryException;

    /**
     * Get the 'relative' path to this category, including the root.
     *
     * @return String representing the path to this category.
     */
    public String toStringForm();

    /**
     * Get the taxonomy which this category is a part of.
     *
     * @return Taxonomy object which this category belongs to.
     */
    public Taxonomy getTaxonomy();

    /**
     * Export the sub-taxonomy represented by this category to a file. Useful
     * for information architects to share taxonomies across projects. Only the
     * sub-tree is represented. For this reason, a category reference which has
     * children will actually export the children of the referred to category
     * and not the actual category reference. This is important because when
     * re-importing a branch, we need to know where to try to hook this branch
     * into. The path of the parent category is included in the exported branch
     * as well.
     * <p>
     * However...when 'this' category is itself a category reference, if its
     * being exported, it will exported as its referred to category. At the very
     * least its really part of the parent branch.
     * <p>
     * Another alternative is to proxy over all children categories and export
     * their properties as well. This is a good approach as well but either way
     * ancillary data (categorization, concepts, metadata, saved searches,...)
     * is really not exported. The parametric index would have to be closed to
     * guarantee consistency of exporting ancillary data.
     *
     * @param f File location to export this branch.
     */
    public void exportSubTaxonomy(File f)
            throws RemoteException, CategoryException;

    /**
     * Import a sub-taxonomy. The assumption here is that all of the fully
     * qualified paths in the exported data are relative to the path of this
     * category.
     *
     * @param xmlFile File location which holds the exported subtree.
     */
    public void importSubTaxonomy(File xmlFile)
            throws RemoteException, CategoryException;
}
