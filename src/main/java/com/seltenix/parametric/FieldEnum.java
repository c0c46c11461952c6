package com.seltenix.parametric;

import com.seltenix.parametric.entity.CategoryProperties;

import java.util.Properties;

/**
 * Defines an enumeration value associated with a field in a document.
 */
public interface FieldEnum {

    /** @return the name of this enumeration value */
    public String getName();

    /** @return the number of hit document in this enumeration for this query */
    public long getHitCount();

    /**
     * Extra per-value data beyond name and hit count; the null rules are set by the implementing
     * class.
     */
    public Properties getUserProperties();

    public CategoryProperties getCategoryProperties();

}
