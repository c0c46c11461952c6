package com.seltenix.parametric.index;

import com.seltenix.parametric.PIException;

/**
 * Represents a generic exception thrown when an error occurs during index
 * population services.
 */
public class PIIndexException extends PIException
{
	/**
	 * Base type for BucketsetExistsException and TaxonomyExistsException, so catching it also
	 * catches both.
	 */
	public PIIndexException( ) { super( ); }
	public PIIndexException( String msg ) { super( msg ); }
}
