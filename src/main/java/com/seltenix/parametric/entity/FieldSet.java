package com.seltenix.parametric.entity;

import com.seltenix.parametric.index.PIIndexException;

import java.io.IOException;

/**
 * This interface represents a bucketset that corresponds to a field.
 */
public interface FieldSet extends Bucketset {
    /**
     * Set the underlying field type.
     *
     * @param stype A value of "integer", "numeric", "timestamp", "string",
     *              "boolean", or "binary"
     */
    public void setType(String stype);

    /**
     * Get the field's type.
     */
    public String getType();

    /**
     * Add bucket def properties to this bucketset. Applies to field bucketsets
     * only.
     *
     * @param bucketDef Properties object which characterizes the field.
     */
    public void addBucketDefProperties(BucketDefProperties bucketDef);

    /**
     * Remove all bucket definitions from this field bucketset. Note, these will
     * be removed from the local object but not from the underlying metadata
     * source until you call commit.
     */
    public void removeAllBucketDefProperties();

    /**
     * (Re)write the bucket definitions to the underlying metadata source.
     */
    public void commitBucketDefProperties()
            throws IOException, PIIndexException;
}
