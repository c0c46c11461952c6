package com.seltenix.parametric.view;

/**
 * Represents a view (taxonomy or otherwise) within a session.
 * 
 * 
 */
public interface AbstractView {
    /**
     * Order by the value ascending.
     */
    public final short VALUE_ASC = 0;

    /**
     * Order by the value descending.
     */
    public final short VALUE_DSC = 1;

    /**
     * Order by the hit count ascending.
     */
    public final short HITS_ASC = 2;

    /**
     * Order by the hit count descending.
     */
    public final short HITS_DSC = 3;
    
    /**
     * Returns the name of the view.
     * 
     * @return the name of the view.
     */
    public String getName();
    
    /**
     * turns the filter on/off.
     * 
     * @param onlyUncat true if we are to return enums that have no
     * associated categories.
     */
    public void setViewOnlyUncategorized(boolean onlyUncat);
    
    /**
     * removes all selections currently set for this view/taxonomy.
     */
    public void clearSelections();
    
    /**
     * returns the number of enums found in the view. NOTE: This MAY not reflect
     * the number of enums called by entity.getValues() since this is also
     * determined by page parameters set.
     * 
     * @return number of enums in the taxonomy.
     */
    public int size();

    /**
     * sets the start position of the view that we want to return.
     * 
     * @param start is the start position of the view that we want to return.
     */
    public void setPageStart(long start);

    /**
     * sets the number of enums we wish to retrieve.
     * 
     * @param numenums is the number of enums that the user wishes to retrieve.
     */
    public void setPageSize(long numenums);

    /**
     * returns the number of the page start for the result
     * 
     * @return the page start for the search
     */
    public long getPageStart();

    /**
     * returns the number of enums per page
     * 
     * @return the number of enums per page for the search
     */
    public long getPageSize();
    
    /**
     * sets the sorting specification for this view.
     * 
     * @param sortSpec is a short value specifying the sort order for enums in
     * this view/taxonomy. NOTE: getEnums() gives you the enums in whatever
     * order was specified in this method.
     */
    public void setSortSpec(short sortSpec);

    /**
     * returns the total number of hits this view brought in.
     * 
     * @return the total number of hits for this view.
     */
    public long getTotalHits();

    /**
     * returns the total number of enums that could have been returned to the
     * user. hint: if you want to create an index into the array, this tells
     * you the biggest the array COULD be.
     * 
     * @return the total number of enums for this view.
     */
    public long getTotalPageSize();
    
    /**
     * sets the parametric query for this view.
     * 
     * @param parametricQuery is the string containing the parametric syntax for
     * selected enums in the view.
     */
    public void setParametricQuery(String parametricQuery);
}
