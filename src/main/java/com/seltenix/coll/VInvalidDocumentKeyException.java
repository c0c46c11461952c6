package com.seltenix.coll;

/**
 * VInvalidDocumentKeyException. This exception will be thrown when VDK submits
 *	a document to the index system and the document key
 *	(as set by the user for a vindoc object) is invalid.
 *	The offending key can be queried with getInvalidKey().
 */
public class VInvalidDocumentKeyException
	extends VCollectionException
{
	/**
	 * Neither constructor sets this, so getInvalidKey returns null until setInvalidKey is called.
	 */
	private String _badKey;
	public VInvalidDocumentKeyException(String msg)
	{
		super(msg);
	}
	public VInvalidDocumentKeyException(int err, String msg)
	{
		super(err,msg);
	}
	/**
	 *	Query the current bad key in the exception
	 *
	 *	@return String	The bad key.
	 */
	public String getInvalidKey()
	{
		return _badKey;
	}
	/**
	 *	For internal use only.
	 *
	 *	@param key	The bad key.
	 */
	public void setInvalidKey(String key)
	{
		_badKey=key;
	}
}
