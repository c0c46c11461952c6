package com.seltenix.parametric.entity;

/**
 * This interface represents a bucketset which contains a single level of
 * categories for each bucket. Think of it like a simple taxonomy with no
 * hierarchies, ie just a collection of categories and the position is not
 * important. This type is primarily used for attribute like fields by Parametric
 * indices which are used to contain one or many categories (or descriptors) for
 * a document. It's not to be confused with the concept of an attribute as used
 * in Parametric Search for comparisons though.
 */
public interface AttributeSet extends Bucketset {
    /**
     * Set the separator string used to separate multi-values.
     */
    public void setSeparator(String separator);

    /**
     * Get the separator string used to separate multi-values.
     */
    public String getSeparator();
}
