package com.seltenix.parametric.info;

/**
 * Represents an anomolous PI condition occured during a search operation.
 * Instances of objects implementing this interface are retrieved via the
 * <code>getPIFailures</code> method in the
 * <code>PISearchInfo</code> container object, which is itself retrieved via the
 * <code>getSearchInfo</code> method in a
 * <code>PISearchContext</code> object.
 *
 * @see com.seltenix.parametric.info.PISearchInfo#getPIFailures
 * @see com.seltenix.parametric.info.PISearchInfo
 * @see com.seltenix.parametric.search.PISearchContext#getSearchInfo()
 */
public interface PIFail
{
	/**
	 * Retrieve code of most recent error, should one have occurred (applies to
	 * previously executed method invocation on this object).
	 *
	 * @return error code
	 */
	public short getErrorCode( );

	/**
	 * Retrieve the name of the PI related to the most recent error, should one
	 * have occurred (applies to previously executed method invocation on this
	 * object).
	 *
	 * @return name of PI related to error
	 */
	public String getName( );
}
