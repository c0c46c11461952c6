package com.seltenix.coll.event;

import com.seltenix.coll.VCollection;
import com.seltenix.coll.VInvalidDocumentKeyException;

import java.util.EventObject;

/**
 * The submission status of documents pushed to a VCollection: the keys
 * inserted, updated and deleted, an exception for each key the server
 * refused, and the server's diagnostic messages.
 *
 * @see VCollectionStatusListener
 */
public class VCollectionIndexingStatus extends EventObject
{
	private String[] _diagMsgs;
	private VInvalidDocumentKeyException[] _exceptions;
	private String[] _insertedDocs;
	private String[] _updatedDocs;
	private String[] _deletedDocs;

	public VCollectionIndexingStatus(VCollection source)
	{
		super(source);
	}

	/**
	 *	For internal use only.
	 */
	public void setStatusData(String[] diagMsgs, VInvalidDocumentKeyException[] exceptions,
							  String[] inserted, String[] updated, String[] deleted)
	{
		_diagMsgs=diagMsgs;
		_exceptions=exceptions;
		_insertedDocs=inserted;
		_updatedDocs=updated;
		_deletedDocs=deleted;
	}

	public String[] getDiagMsgs()
	{
		return _diagMsgs;
	}

	/**
	 *	@return one exception per refused key; its getInvalidKey() gives the key.
	 */
	public VInvalidDocumentKeyException[] getExceptions()
	{
		return _exceptions;
	}

	public String[] getInsertedDocs()
	{
		return _insertedDocs;
	}

	public String[] getUpdatedDocs()
	{
		return _updatedDocs;
	}

	public String[] getDeletedDocs()
	{
		return _deletedDocs;
	}
}
