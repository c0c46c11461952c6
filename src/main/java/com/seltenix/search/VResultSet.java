package com.seltenix.search;

/**
 * The result of a search, from which documents are fetched.
 * @see com.seltenix.parametric.VParaResultSet
 */
public interface VResultSet {
}
