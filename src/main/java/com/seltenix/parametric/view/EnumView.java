package com.seltenix.parametric.view;

import com.seltenix.parametric.FieldEnum;

/**
 * A flat view of enum values with selections and sorting. Selections either replace the set
 * (setSelection, setSelections) or add to it (addSelection, addRangeSelection). A range's low
 * bound is inclusive. The SORT_STATE_* codes (0 to 2) are the values getCurrentSortState reports.
 * They are separate from AbstractView's order codes VALUE_ASC through HITS_DSC (0 to 3), which
 * setSortSpec takes. Both are plain shorts, so mixing them still compiles. For example, 1 means
 * ascending as a sort state but VALUE_DSC as a sort spec.
 */
public interface EnumView extends AbstractView {

    /**
     * the value unused or default values will be set to.
     */
    public static final short SORT_STATE_UNSORTED   = 0;

    /**
     * the value ascending sort state will be set to.
     */
    public static final short SORT_STATE_ASCENDING  = 1;

    /**
     * the value descending sort state will be set to.
     */
    public static final short SORT_STATE_DESCENDING = 2;
    
    /**
     * sets the single enum up for selection.
     * 
     * @param selectedEnum tells us what enum to set up for a query.
     */
    public void setSelection(String selectedEnum);

    /**
     * adds an enum to a Vector of selected enums in the view. the enums we
     * want to select will be stored in a Vector, and queried via information
     * in each FieldEnum.
     * 
     * @param selectedEnum is the value to add to the Vector of selected enums
     * in the view.
     */
    public void addSelection(String selectedEnum);
    
    /**
     * adds a range search to the view. NOTE: Some Filters do not support ranges
     * in queries.
     * 
     * @param low is the lower bound we are to search up to INCLUSIVE.
     * @param high is the upper bound we are to search up to.
     */
    public void addRangeSelection(String low, String high);

    /**
     * returns the current list of selected enum values in the current view.
     * 
     * @return a list of all enum values that have been selected in the view
     * up to this point.
     */
    public String[] getSelections();

    /**
     * remove all of the selections in the view. leaves all enums unselected.
     */
    public void removeAllSelections();
    
    /**
     * unselects a single enum value - do not confuse this with removing a single
     * enum value from an enum list.
     * 
     * @param enumVal is the enum value to unselect.
     */
    public void unselectEnumVal(String enumVal);
    
    /**
     * given a list of Strings representing enum values within the view,
     * will select the items and leave the rest in an unselected state.
     * 
     * @param enumValues represent the new enum values to be selected within the
     * view. have nothing to do with size of the view.
     */
    public void setSelections(String enumValues[]);
    
    /**
     * sorts the current enums in the view by thier current states.
     */
    public void sort();

    /**
     * sorts the current enums in the view by thier current states, unless asc
     * is false in which case it uses the opposite.  
     */
    public void sort(boolean asc);
    
    /**
     * returns the current sort state of the enums for this view.
     * 
     * @return an Enum that describes the current sort state for this object.
     */
    public short getCurrentSortState();

    /**
     * resets the sort back to the previous sort indicated by the user
     * (VALUE_ASC, VALUE_DSC, etc).
     */
    public void resetSort();
    
    /**
     * returns all information known about the enums, except for the actual
     * enum string values that may be requested via the parametric Filter.
     * 
     * @return a list of all the enums in this view.
     */
    public FieldEnum[] getFieldEnums();

}
