package com.seltenix.search;

/**
 * A search context: the entry point of a search, which hands out its
 * document searcher.
 * @see com.seltenix.parametric.VParametricSearch
 */
public interface SearchContext {
}
