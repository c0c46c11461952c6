package com.seltenix.search;

/**
 * Searches the documents of a search context.
 * @see com.seltenix.parametric.ParaDocumentSearcher
 */
public interface DocumentSearcher {
}
