package com.seltenix.parametric;

import java.io.Serializable;
import java.util.Vector;

/**
  * Defines a taxonomy of enumeration values fetched from a search result.
  *
  * @see FieldEnum
  */

public class FieldTaxonomy implements Serializable {

    /** taxonomy name */
    private String name;

    /** taxonomy hit count */
    private long hitCount;

    /** container for all children */
    private Vector fieldEnums;

    /** constructor */
    public FieldTaxonomy(String name) {
        this.name = name;
        // Starts with an empty list, so addFieldEnum works without a prior setFieldEnums call.
        fieldEnums = new Vector();
    }

    /** set name */
    public void setName(String name) {
        this.name = name;
    }

    /** set hit count */
    public void setHitCount(long hitCount) {
        // The total is set separately and is never computed from the children; it defaults to 0.
        this.hitCount = hitCount;
    }

    /**
     * @return the name of the taxonomy
     */
    public String getName() {
        return this.name;
    }

    /** set children */
    public void setFieldEnums(Vector fieldEnums) {
        // The Vector is kept by reference; passing null makes addFieldEnum and getChildren throw.
        this.fieldEnums = fieldEnums;
    }

    /**
     * @return the total number of hit documents for the entire taxonomy
     */
    public long getHitCount() {
        return this.hitCount;
    }

    /** add a field enum */
    public void addFieldEnum(FieldEnum fieldEnum) {
        fieldEnums.addElement(fieldEnum);
    }

    /**
     * @return an array of <i>FieldEnum</i> objects, which represent the enumeration
     * values associated with this taxonomy.
     */
    public FieldEnum[] getChildren() {
        // Each call returns a new array, so editing it does not change the taxonomy.
        FieldEnum[] children = new FieldEnum[fieldEnums.size()];
        fieldEnums.copyInto(children);
        return children;
    }

    /** @return Taxonomies with their enumeration values as a StringBuffer. */
    public String toString() {
        StringBuffer sb = new StringBuffer(1000);
        FieldEnum[] children = getChildren();

        // Gives a header such as "Color (12):" followed by one child per line.
        sb.append(this.name + " (" + this.hitCount + "):\n");

        for (int i = 0; i < children.length; i++) {
            sb.append(children[i].toString() + "\n");
        }
        return sb.toString();
    }
}
