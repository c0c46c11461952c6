package com.seltenix.parametric.view;

import java.util.Enumeration;
import java.util.Properties;

/**
 * A named set of EnumViews. setSelections works like setSelection on each listed view. Each
 * property key is a view name and its value is a comma-delimited list of the values to select in
 * that view.
 */
public interface EnumGroupView {
    
    /**
     * gets list of views contained in this object.
     * 
     * @return a list of the Strings that represent each view in the group.
     */
    public String[] getViewNames();
    
    /**
     * gets an enum iterator used to traverse the contained views. each
     * element is a view.
     * 
     * @return an enum iterator containing all the views.
     */
    public Enumeration getViewIterator();
    
    /**
     * given viewNm, returns the view referred to by that nested in
     * this object.
     * 
     * @param viewNm is the name of the view to get that is nested inside
     * this one.
     */
    public EnumView getEnumView(String viewNm);
    
    /**
     * returns the number of contained views.
     * 
     * @return the number of contained views.
     */
    public int getViewCount();
    
    /**
     * sets all selections in all views to 'off'.
     */
    public void removeAllSelections();
    
    /**
     * performs the same function as calling setSelection() for each sub-view
     * specified by the properties.
     * 
     * @param viewNms is a property list containing the view name keys, and
     * their respective values (comma delimited) to select within the view.
     */
    public void setSelections(Properties viewNms);
}
