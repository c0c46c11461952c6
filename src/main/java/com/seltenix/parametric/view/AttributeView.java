package com.seltenix.parametric.view;

import com.seltenix.parametric.FieldAttribute;

import java.util.Properties;

/**
 * Represents a flattened view of attributes within an information object.
 * 
 * 
 */
public interface AttributeView extends AbstractView {
    /**
     * Adds an attribute to view with the specified value.
     * 
     * @param name - The attribute name.
     * @param val - The value to search for and add as an attribute to the
     *                 view.
     */
    public void addAttribute(String name, String val);

    /**
     * Sets multiple attributes to search for and wipes out all other attrs.
     * 
     * @param attrProps - The properties, with names to associate
     *                 with.
     */
    public void setAttributes(Properties attrProps);

    /**
     * Unselects the attribute name/value pair in this view.
     * 
     * @param name - The attribute name.
     * @param val - The value to unselect.
     */
    public void unselectAttribute(String name, String val);

    /**
     * Unselects the attribute name in this view.
     * 
     * @param name - The attribute name.
     */
    public void unselectAttributes(String name);

    /**
     * removes attributes from the view.
     * 
     */
    public void removeAllSelections();

    /**
     * returns the list of attribute search names in the view.
     * 
     * @return the list of attribute names for this view.
     */
    public String[] getSelections();
    
    /**
     * returns a sorted (ascending) (.getString) array of attribute names in the
     * view.
     * 
     * @return the attribute name list for the current view.
     */
    public FieldAttribute[] getAttributes();

    /**
     * returns the list of attribute ocurrances in the view for attr.
     * 
     * @param attr is the taxonomy name we want to get the attribute list for.
     * 
     * @return the FieldAttribute array corresponding to the name specified by
     * attr.
     */
    public FieldAttribute[] getAttributes(String attr);
    
    /**
     * returns the total number of hits we receive for the specified
     * attribute name and the values specified within the list returned by
     * be gotten by querying for currently unselected values in the view. NOTE:
     * unselected values are counted towards the total count.
     * 
     * @param attr is the name of the taxonomy we are to query for.
     * 
     * @return the number of hits for the selected enums within the taxonomy
     * specified by attr.
     */
    public long getTotalAttributeHits(String attr);

    /**
     * gets the available attribute names for this info object type
     * 
     * @return the String names of the attributes
     */
    public String[] getAttributeNames();
    
    /**
     * gets the number of attribute ocurrances for this view
     * 
     * @return the number of attributes
     */
    public int getAttributeCount();

    /**
     * returns the current Separator character.
     * 
     * @return the current Separator character.
     */
    public String getCurrentSeparator();

    /**
     * sets the Separator character to use for this view (all enums for this
     * view are stored with respect to this Separator)
     * 
     * @param Separator is the new Separator character
     */
    public void setSeparatorChar(String Separator);
    
    /**
     * given a taxonomy Name, returns an EnumView (linked to the taxonomy
     * definition)
     * 
     * @param taxNm is the name of the taxonomy (attribute) to be browsed.
     * 
     * @return an EnumView sorted by alpha,ascending by default.
     */
    public EnumView createEnumView(String taxNm);
    
    /**
     * returns the current sort state of the enums for this view.
     * 
     * @return an Enum that describes the current sort state for this object.
     */
    public short getCurrentSortState();

    /**
     * sorts enums by the names of attributes specified in the attributes
     * parameter.
     * 
     * @param attributes are a comma delimited string containing the names of
     * all attributes that are to be used in the sorting criteria.
     * 
     * @param descending is true if we are retrieving the enums ordered
     * descending; otherwise they are to be in ascending order.
     */
    public void sortBy(String attributes, boolean descending);

    /**
     * sorts enums by the names of attributes specified in the attributes
     * parameter, defaulting to ascending order.
     * 
     * @param attributes are a comma delimited string containing the names of
     * all attributes that are to be used in the sorting criteria. The order in
     * which the attributes are specified is the order in which they are sorted
     * in priority.
     */
    public void sortBy(String attributes);

    /**
     * resets the sort back to the previous sort indicated by the user
     * (VALUE_ASC, VALUE_DSC, etc).
     */
    public void resetSortBy();
}
