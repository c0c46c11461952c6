package com.seltenix.parametric.index;

/**
 * This exception is thrown when a Bucketset is created in a PI context, and a 
 * Bucketset of the requested name is already present within the PI context.
 * @see PIIndexException
 * @see PIException
 */
public class BucketsetExistsException extends PIIndexException
{
	/**
	 * Lets callers handle a duplicate bucketset name apart from other PIIndexException failures.
	 */
	public BucketsetExistsException( ) { super( ); }
	public BucketsetExistsException( String msg )
	{
		super( msg );
	}
}
