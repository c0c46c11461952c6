package com.seltenix.parametric.info.impl;

import com.seltenix.parametric.info.PIFail;

/**
 * Represents an anomolous PI condition occured during a search operation.
 * Instances of this class are retrieved via the
 * <code>getPIFailures</code> method in the
 * <code>PISearchInfoImpl</code> container object, which is itself retrieved via the
 * <code>getSearchInfo</code> method in a
 * <code>PISearchContextImpl</code> object.
 *
 * @see com.seltenix.parametric.info.impl.PISearchInfoImpl#getPIFailures
 * @see com.seltenix.parametric.info.impl.PISearchInfoImpl
 * @see com.seltenix.parametric.search.PISearchContext#getSearchInfo()
 */
public class PIFailImpl implements PIFail
{
	/**
	 * These stay 0 and null until the setters run; PISearchInfoImpl sets both from its parallel
	 * server arrays.
	 */
	private short _errorPICode;
	private String _errorPIName;

	/**
	 * Set the error code of most recent error that occurred on the server, for
	 * the PI context associated with this object.
	 *
	 * @param errorCode error code of most recent error relative to the
	 * PI context.
	 */
	public void setErrorCode( short errorCode )
	{
		_errorPICode = errorCode;
	}

	/**
	 * Retrieve the error code of most recent error that occurred on the server
	 * for the PI context associated with this object.
	 *
	 * @return error code of most recent error relative to the PI context.
	 */
	public short getErrorCode( )
	{
		return _errorPICode;
	}

	/**
	 * Set the name of the PI found in error during most recent operation
	 * peformed.
	 *
	 * @param name name of PI found in error during most recent operation
	 */
	public void setName( String name )
	{
		// Stored exactly as given, including null; getName returns it unchanged.
		_errorPIName = name;
	}

	/*
	 * Retrieve the name of the PI found in error during most recent operation
	 * peformed.
	 *
	 * @return name of PI found in error during most recent operation
	 */
	public String getName( )
	{
		return _errorPIName;
	}
}
