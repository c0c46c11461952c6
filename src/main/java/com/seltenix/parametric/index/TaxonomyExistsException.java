package com.seltenix.parametric.index;

/**
 * This exception is thrown when a Taxonomy is created in a PI context, and a 
 * Taxonomy of the requested name is already present within the PI context.
 * @see PIIndexException
 * @see PIException
 */
public class TaxonomyExistsException extends PIIndexException
{
	/**
	 * Lets callers handle a duplicate taxonomy name apart from other PIIndexException failures.
	 */
	public TaxonomyExistsException( ) { super( ); }
	public TaxonomyExistsException( String msg )
	{
		super( msg );
	}
}
