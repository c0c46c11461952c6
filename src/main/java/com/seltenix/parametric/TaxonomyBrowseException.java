/*
 * PIException subtype for taxonomy browsing, built with or without a message.
 */
package com.seltenix.parametric;

public class TaxonomyBrowseException extends PIException {
    public TaxonomyBrowseException() {
	    super();
    }

    public TaxonomyBrowseException(String msg) {
        super(msg);
    }
}
