package com.seltenix.parametric.view;

import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.FieldTaxonomy;
import com.seltenix.parametric.entity.TreePath;

/**
 * Represents a hierarchical view of an enumeration, that is either
 * manually browsed via the client calling TaxonomyView.traverse(), or
 * specified via a xpr/SPath query, or a specific well known enumeration.
 */
public interface TaxonomyView extends AbstractView {

    /**
     * given a tree path to start browsing at, will get the subcategories
     * of this enum and set up for traversing.
     * 
     * @param browsePath is the tree path to browse at. This will show
     * all subcategories of this category in the document set. NOTE: if the
     * category does not exist, then the root is returned.
     */
    public void setStart(String browsePath);

    /**
     * returns the current treepath set to be browsed in this view, whether
     * the user calls it from the root or calls one of the traverse() methods.
     *
     * @return the current treepath position for the view's internal pointer.
     */
    public String getStart();

    /**
     * traverses to the sub-path specified via the index of the enum.
     * 
     * @param index is the index of the enum to traverse on. basically a
     * child of the currently selected category path.
     */
    public void traverse(int index);

    /**
     * returns to the root path for browsing. just consists of
     * information in the separator character.
     */
    public void returnToRoot();

    /**
     * returns the current enums information.
     * 
     * @return all information known about the enums, except for the actual
     * enum string values that may be requested via the parametric FieldTaxonomy.
     */
    public FieldEnum[] getAvailableTaxonomy();

    /**
     * determines whether or not the view has any sub-enums in it. if the current
     * enum path is at the lowest level in the taxonomy, and true is returned,
     * then any enum list contained within this view is invalid.
     * 
     * @return true if there are sub-enums within the enum at the current set
     * path for this view.
     */
    public boolean hasChildren();

    /**
     * returns the current Separator character.
     * 
     * @return the current Separator character.
     */
    public String getCurrentSeparator();

    /**
     * returns the character used to separate enums or segments of enums.
     * 
     * @return this views separator character.
     */
    public String getSeparator();
    
    /**
     * returns a linked list of FieldTaxonomy objects, containing an enum name
     * as the root element (with depth separator) and then each child as
     * leaf elements to the objects. NOTE: if the user calls this method, then
     * we are talking about visual taxonomy enums.
     * 
     * @return an enumeration containing all taxonomy information from the
     * currently set position in the view.
     */
    public FieldTaxonomy[] getStructuredTaxonomy();

    /**
     * sets the Separator character to use for this view (all enums for this
     * view are stored with respect to this Separator)
     * 
     * @param Separator is the new Separator character
     */
    public void setSeparatorChar(String Separator);

    /**
     * call this method to show the call the enumeration with the xpr query.
     * 
     * @param showStricts Set to true to show the full
     * enumerartion with the xpr query.
     */
    public void showStricts(boolean showStricts);

    /**
     * given an array of integers, sets the depth for each position to get.
     * 
     * @param levelsToGet
     */
    public void setDepths(int [] levelsToGet);
    
    /**
     * sets the depth that we are to gather data from this taxonomy or view.
     * 
     * @param depth is the number of levels below start we are to gather data
     * from.
     */
    public void setDepth(int depth);

    /**
     * returns all paths to enums at the depth currently set for gathering data.
     * each enum object contains information on the path it can be retrieved at.
     * 
     * @return an enum of objects representing paths at the current depth for
     * this view/taxonomy.
     */
    public TreePath[] getAvailPaths();
}
