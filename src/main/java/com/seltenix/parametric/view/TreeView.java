package com.seltenix.parametric.view;

import com.seltenix.parametric.entity.TreePath;

/**
 * Represents a view when requested from VParametricSearch.createTaxonomyView(),
 * VParametricSearch.createAttributeView(). can be used once the user has selected
 * enums from the TaxonomyBrowser or AttributeBrowser.
 * 
 *
 */
public interface TreeView extends AbstractView {
    /**
     * sets the depth of the mode we are in. 
     * @param depth is the level of the tree view to retrieve.
     * 
     * NOTE: if the tree path is '/Location/Asia/Japan/Tokyo' and we @ level
     * 0, we see all the root subcategories of location. @ level 1 we can retrieve
     * all categories at depth '/Lcoatiom/Asia' etc. if @ level 3, we can only
     * see enums at the '/Location/Asia/Japan/Tokyo' enum path. This must be also
     * contained on the server!!!
     */
    public void setDepth(int depth);
    
    /**
     * returns the current depth set up for this view.
     * 
     * @return the depth for this view.
     */
    public int getDepth() ;

    /**
     * returns to the root path for browsing. just consists of
     * information in the separator character.
     */
    public void returnToRoot();

    /**
     *     
     * @return the separator to use for this taxonomy type
     */
    public String getSeparator();
    
    /**
     * returns all paths to enums at the depth currently set for gathering data.
     * each enum object contains information on the path it can be retrieved at.
     * 
     * @return an enum of strs representing paths at the current depth for
     * this view/taxonomy.
     * 
     * @throws PIBrowseException if there is a problem getting the paths.
     */
    public TreePath[] getAvailPaths() throws PIBrowseException;
}
