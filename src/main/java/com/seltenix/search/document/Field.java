package com.seltenix.search.document;

/**
 * A value of a fetched document's field.
 */
public interface Field {

    public String getValue();
}
