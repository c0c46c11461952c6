package com.seltenix.parametric.view;

import com.seltenix.parametric.TaxonomyBrowseException;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.CategoryException;
import com.seltenix.parametric.entity.Taxonomy;
import com.seltenix.parametric.entity.TreePath;

import java.io.IOException;
import java.util.Vector;

/**
 * A paged view of an information app that is built from a default VisualTaxonomy
 * start path.
 * 
 *
 */
public interface TaxSchemaView extends TreeView {
    /**
     * adds a set of taxonomy properties (in path form) to the view.
     * 
     * @param paths are Strings in form "/nmA/nmB/...". Represents the property
     * to add.
     */
    public void addProperties(Vector paths) ;
    
    /**
     * adds a single taxonomy property to the overall taxonomy view.
     * 
     * @param path is formated in "/nmA/nmB/..." form.
     */
    public void addProperty(String path);

    /**
     * removes the property at path from the list of properties selected in the
     * taxonomy view
     * 
     * @param path is the path of the property to remove.
     */
    public void removeProperty(String path);

    /**
     * removes all the properties from the taxonomy view
     */
    public void removeAllProperties();
    
    /**
     * designed for taxonomy views, not available for taxonomies.
     * 
     * @throws IOException if there is a problem with network connectivity.
     * 
     * @throws TaxonomyBrowseException if it is not possible to call this method
     * due to view/taxonomy restraints.
     */
    public void browse() throws IOException, TaxonomyBrowseException;
    
    /**
     * given a treepath specification, sets what enums we wish to browse.
     * 
     * @param treeStart are what enums we wish to browse.
     */
    public void setStart(TreePath treeStart);
    
    /**
     * returns the treepath that was set up for browsing in this
     * taxonomy (or tax view).
     * 
     * @return the treepath that was set up for this taxonomy (or taxview).
     */
    public TreePath getStart();
    
    /**
     * returns the number of categories that are immediate children to the
     * treestart in the view for the current depth.
     * 
     * @return the number of categories immediately under start+depth.
     * 
     * @throws IOException if there is a problem with the network transfer.
     * 
     * @throws TaxonomyBrowseException if the view is not configured correctly
     * for this call on the server.
     */
    public long getNumChildren()  throws IOException, TaxonomyBrowseException ;
    
    /**
     * returns an array of Category objects descibing a Category belonging
     * to the view and retrievable to current client depth. NOTE: there could be
     * a 2 digit end to the end of this path, if this is false, then the cat
     * retrieved is at the level of the current device.
     * 
     * @return a Category array that represents the currently selected one
     * - if only 1 is rerturned, then it is the category that was clicked
     * on, if the taxonamy is a view and scrolling, then multiple may be
     * returned.
     * 
     * @throws IOException if there is a problem getting the data.
     * 
     * @throws CategoryException if the view is not confogured properly for
     * views and scrolling
     */
    public Category[] getCategories() throws IOException, CategoryException;
    
    /**
     * get the taxonomy object to work with to get the relevant enumerations
     * 
     * @return the taxonomy object to work with 
     */

    public Taxonomy getTaxonomy();
}
