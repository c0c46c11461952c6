package com.seltenix.parametric;

/**
 * Defines an attribute value from a parsed, delimiter-separated enumeration value
 * associated with one field of a document.
 */

public interface FieldAttribute {

   /**
    *  @return the name associated with this attribute value.
    */
    public String getAttributeName();

   /**
    *  @return the value assocatied with this attribute.
    */
    public String getAttributeValue();

   /**
    *  @return the number of hit document in this enumeration for this query.
    */
    public long getHitCount();

}
