/*
 * Holds a query's text, its parser name, and the precision and threshold to search with. toString
 * returns the text unchanged, and precision and threshold stay 0 until set.
 */
package com.seltenix.search.query;

/**
 * A query given as text, with the name of its parser.
 */
public class GenericQuery implements Query {

    private String _expr;
    private String _parser;
    private int _precision;
    private int _threshold;

    /**
     * The text is kept as given, null included.
     */
    public GenericQuery(String expr) {
        _expr = expr;
    }

    public void setParserString(String parser) {
        _parser = parser;
    }

    public String getParserString() {
        return _parser;
    }

    public int getPrecision() {
        return _precision;
    }

    public void setPrecision(int precision) {
        _precision = precision;
    }

    public int getThreshold() {
        return _threshold;
    }

    public void setThreshold(int threshold) {
        _threshold = threshold;
    }

    /** @return the query text */
    public String toString() {
        return _expr;
    }
}
