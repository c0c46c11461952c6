package com.seltenix.search.document;

/**
 * Base class of the documents fetched from a result set.
 * @see com.seltenix.parametric.Document
 */
public abstract class AbstractDocument {
}
