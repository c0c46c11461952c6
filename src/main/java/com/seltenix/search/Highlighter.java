package com.seltenix.search;

/**
 * The tags that surround the query's hits in a highlighted field.
 */
public interface Highlighter {

    public String getStartTag();

    public String getEndTag();
}
