package com.seltenix.parametric.entity;

import com.seltenix.parametric.index.PIIndexException;

import java.io.IOException;

/**
 * This interface is the base class for the three main types of bucketsets:
 * fields, attributes and taxonomies. The 'type' of the bucketset is not
 * represented by actual interfaces, but rather by the actual implementation
 * objects which also implement the type specific interface:  
 * {@link FieldSet},{@link AttributeSet},{@link TreeSet}. 
 */
public interface Bucketset extends PIEntity {
    /**
     * Remove all the documents associated with this bucketset. Applies to
     * all types of bucket sets and all bucket set instances.
     */
    public void purgeDocuments() throws IOException, PIIndexException;
}
