package com.seltenix.parametric.info;

/**
 * A container for read-only information associated with a recently-executed
 * search operation on an associated PI context.
 * Instances of classes implementing this interface
 * are retrieved via one of the
 * <code>getSearchInfo</code> methods in
 * <code>PISearchContext</code>.
 *
 * @see com.seltenix.parametric.info.impl.PISearchInfoImpl
 * @see com.seltenix.parametric.search.PISearchContext
 */
public interface PISearchInfo
{
	/**
	 * Retrieve the number of milliseconds taken for the recently-completed
	 * affiliated search operation.
	 *
	 * @return number of milliseconds required for search operation
	 */
	public long getSearchTime( );

	/**
	 * Retrieve the number of documents matching the query specified in the
	 * affiliated search operation.
	 *
	 * @return total number of search hits
	 */
	public long getNumHits( );

	/**
	 * Retrieve data received from the retrieval-based receiver, should one
	 * have been specified during the affiliated search operation.
	 *
	 * @return data received from retrieval-based receiver for
	 * correlation/intersection with result set
	 */
	public byte[] getActionData( );

	/**
	 * Retrieve an array of PIFailImpl object containing information about
	 * errors that occurred for particular parameteric indices during most
	 * recent search operation.
	 *
	 * @return partial failure objects
	 */
	public PIFail[] getPIFailures( );
}
