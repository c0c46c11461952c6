package com.seltenix.coll;

/**
 * VCollectionException is the basic exception class
 * raised by most of the VCollection methods.
 *	<p>
 *	This exception will contain a error code which can be queried
 *	in the case of failure of a specific operation.
 */
public class VCollectionException extends Exception {
	/**
	 * Stays 0 when built from a message alone.
	 */
	private int _errorCode;
	
	public VCollectionException(String msg)
	{
		super(msg);
	}
	public VCollectionException(int err, String msg)
	{
		super(msg);
		_errorCode=err;
	}
	
	public int getErrorCode()
	{
		return _errorCode;
	}
}
