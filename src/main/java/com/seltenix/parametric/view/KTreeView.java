package com.seltenix.parametric.view;

/**
 * Represents a hierarchical view of an enumeration within an information 
 * object and suports an xpr query.
 *
 */
public interface KTreeView extends TreeView {

    /**
     *  call this method to show the call the enumeration with the xpr query.
     *  @param showStrict Set to true to show the full enumerartion with the 
     * xpr query.
     */
    public void showStricts(boolean showStrict);

    /**
     * The Xpr query path is set using this method
     * @param start Set to the xpr query
     */
    public void setStart(String start);

    /**
     * The Xpr query path is retrieved using this method
     * @return Returns the xpr query.
     */
    public String getStart();
    
    /**
     * Sort the category enumeration by the score value.
     * @param asc If true, the values are sorted in ascending order.
     */
    public void sortByCategoryScore(boolean asc);
    
    /**
     * Sort the category enumeration by the score in ascending order.
     */
    public void sortByCategoryScore();

    /** 
     * Reset the sort to the default state
     */
    public void resetSortByCategoryScore();
}
