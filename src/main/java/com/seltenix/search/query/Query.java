package com.seltenix.search.query;

/**
 * A query: its text (given by toString()), the parser that reads it,
 * and the score precision and threshold to search with.
 */
public interface Query {

    public String getParserString();

    public int getPrecision();

    public void setPrecision(int precision);

    public int getThreshold();

    public void setThreshold(int threshold);
}
