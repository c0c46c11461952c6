package com.seltenix.coll;

/**
 * VCollectionNotAvailableException is a special exception thrown
 * when the collection cannot currently accept the operation.
 * 	<p>
 *	This exception will be usefull when one want to catch
 *	this kind of exception and for example try to submit the
 *	document in another collection.
 * 
 * <p> <b>Note</b> This exception is thrown by the submit, optimize and purge methods.
 */
public class VCollectionNotAvailableException extends VCollectionException
{
	public VCollectionNotAvailableException(String msg)
	{
		super(msg);
	}
	
	/**
	 * VCollection throws this for server codes -33 and 10, keeping the code so callers can tell
	 * which.
	 */
	public VCollectionNotAvailableException(int err, String msg)
	{
		super(err,msg);
	}
}
