package com.seltenix.coll;

import com.seltenix.coll.event.VCollectionIndexingStatus;
import com.seltenix.coll.event.VCollectionStatusListener;
import com.seltenix.context.Context;
import com.seltenix.organize.WorkSpace;
import com.seltenix.services.ServiceManager;
import com.seltenix.services.push.xmit.K2IdxCollCloseArg;
import com.seltenix.services.push.xmit.K2IdxCollOperateArg;
import com.seltenix.services.push.xmit.K2IdxCollSubmitBifArg;
import com.seltenix.services.push.xmit.K2IdxCollSubmitDocArg;
import com.seltenix.services.push.xmit.K2IdxCollSubmitDocOut;
import com.seltenix.xmit.ServerException;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Properties;
import java.util.Vector;

/**
 * A class providing access to K2's IndexCollection object.
 * This object is responsible of submitting documents, to insert,
 * update or delete them from a K2IndexCollection, and of optimizing
 * or purging the collection.
 * <p>
 *	Registered listeners implementing
 *	<a href="com.seltenix.coll.event.VCollectionStatusListener.html"> VCollectionStatusListener </a>
 *	get notified of the submission status of documents. The listener
 *	receives the documents inserted/updated/deleted, any exception,
 *	and diagnostic messages.
 *
 * @see com.seltenix.coll.event.VCollectionStatusListener
 */
public abstract class VCollection
{
	/**
	 * _ws being non-null gates every operation except close; it is cleared when the collection is
	 * closed or the server returns code -5014.
	 */
	private WorkSpace _ws;
	private String _handle;
	private String _name;
	private Context _ctx;
	/**
	 * Set only by the constructor and cleared only by invalidate; isClosed also treats a null
	 * handle as closed.
	 */
	private transient boolean _opened;
	private transient Vector _lsnrs;
	/**
	 *
	 *	Never call this method directly
	 */
	protected VCollection(Context ctx, WorkSpace ws, String handle, String name)
	{
		_ctx=ctx;
		_lsnrs= new Vector();
		_ws			=ws;
		_handle	=handle;
		_name		=name;
		_opened	=true;
	}
	/**
	 *	Internal
	 */
	private final static short
		K2IdxCollOperateOpt_Purge=0x0100;
	/**
	 *	Internal
	 */
	private final static short
		K2IdxCollSubmitOpt_Hold=0x0100,
		K2IdxCollSubmitOpt_Release=0x0200;
	/**
	 * Declared int because 0x8000 is 32768, one above Short.MAX_VALUE (32767).
	 */
	private final static int
		K2IdxCollSubmitOpt_DocPathFlags=0x8000;
	/**
	 * Compared against _heldAction to decide whether a submit joins the current batch; 0 is
	 * reserved to mean no batch.
	 */
	public final static short
		INDEXING_ACTION_INSERT=1,
		INDEXING_ACTION_UPDATE=2,
		INDEXING_ACTION_DELETE=3,
		INDEXING_ACTION_MODIFY=4,
		INDEXING_ACTION_MODIFY_ONLINE=5;
	/**
	 * Bit values meant to be ORed. TuneUp 13 = 1|4|8 (MaxMerge|VdbOpt|SpanWord). Publish 63 =
	 * 1|2|4|8|16|32, every flag except NGramIndex.
	 */
	public final static short
		INDEXING_OPTIMIZE_TYPE_MaxMerge=1,
		INDEXING_OPTIMIZE_TYPE_Squeeze=2,
		INDEXING_OPTIMIZE_TYPE_VdbOpt=4,
		INDEXING_OPTIMIZE_TYPE_SpanWord=8,
		INDEXING_OPTIMIZE_TYPE_MaxClean=16,
		INDEXING_OPTIMIZE_TYPE_ReadOnly=32,
		INDEXING_OPTIMIZE_TYPE_NGramIndex=64,
		INDEXING_OPTIMIZE_TYPE_TuneUp=13,
		INDEXING_OPTIMIZE_TYPE_Publish=63;
	private void invalidateBatch()
	{
		// After this, submits are sent without the Hold flag.
		_heldAction=0;
		_submitSize=0;
	}
	
	public boolean isClosed()
	{
		return _handle==null || !_opened;
	}
	/**
	 *	Drop the collection handle and any pending batch state.
 	 */
	private void invalidate()
	{
		_handle=null;
		_opened=false;
		invalidateBatch();
	}

	/**
	 *	Close the current collection.
	 */
	public void close() throws RemoteException, VCollectionException
	{
		// Closing twice is a no-op.
		if (isClosed())
			return;

		// Without a workspace no server call is made; the instance is only marked closed locally.
		if (_ws != null )
		{
			K2IdxCollCloseArg arg=new K2IdxCollCloseArg();
			arg._collHandle=_handle;
			try{
				ServiceManager.getPushService(_ctx).closeCollection(arg);
				// Local state is dropped only after the server accepts the close, so after any
				// other server error close can be retried.
				invalidate();
				_ws=null;
			}catch (ServerException ex){
				int code =ex.getCode();
				// On -5014 the instance is marked closed even though the call failed. An unchecked
				// exception is then thrown, which callers catching only VCollectionException will
				// not see.
				if (code == -5014)
				{
					invalidate();			 //make sure we invalidate in this situation
					_ws=null;
					throw new RuntimeException(ex.getMessage());
				}

				throw new VCollectionException(code ,ex.getMessage());
			}
		}else
			invalidate();
	}
	/**
	 *	Return the name of the collection
	 *
	 *	@return a 	String	the name of the current collecion
	 */
	public String getName()
	{
		return _name;
	}
	/**
	 * _heldAction 0 means no batch. Otherwise submits with the same action carry Hold and
	 * _submitSize.
	 */
	private transient short _heldAction;
	private transient int	_submitSize;
	/**
	 *	Start a batch operation of multiple documents update (insert, delete..).
	 *	This is useful when one want to update many documents at a time. Upon
	 *	termination of batch operation, one can call <a href="VCollection.html#submitDocumentBatch()">submitDocumentBatch</a>
	 * 	to finish the batch action.
	 *
	 *	@param batchAction	Valid values are
	 *	<br> <em>INDEXING_ACTION_INSERT</em>		Insert action of a document to the collection.
	 *	<br> <em>INDEXING_ACTION_UPDATE</em>		Update action of a document from the collection.
	 *	<br> <em>INDEXING_ACTION_DELETE</em>		Delete action of a document from the collection.
	 *	<br> <em>INDEXING_ACTION_MODIFY</em>		Modify action of a document from the collection.
	 *
	 */
	public synchronized void beginDocumentBatch(short batchAction, int numberOfDoc)
	{
		// Nesting is rejected. Passing 0 as the action leaves no batch in effect.
		if (_heldAction==0)
		{
			_heldAction=batchAction;
			_submitSize=numberOfDoc;
		} else
			throw new RuntimeException("Batch action already set, nested document sumbit batch is not allowed.");
	}
	/**
	 *	Termination of batch operation call to indicate that we
	 *	may now proceed with the changes in the collection.
	 *	The action will only be performed when this method is called!
	 */
	public void submitDocumentBatch() throws RemoteException, VCollectionException
	{
		try{
			// Batch state is cleared before the release call, so a new batch can begin even if the
			// release fails. Release is sent whether or not a batch was begun.
			invalidateBatch();
			K2IdxCollSubmitDocArg arg=new K2IdxCollSubmitDocArg();
			arg._collHandle=_handle;
			arg._flags=K2IdxCollSubmitOpt_Release;
			K2IdxCollSubmitDocOut out
				=ServiceManager.getPushService(_ctx).submitDocuments(arg);
			fireProcessingUpdate(out);
		}
		catch (ServerException ex){
			int code =ex.getCode();
			if (code == -5014)
			{
				invalidate();			 //make sure we invalidate in this situation
				_ws=null;
				throw new RuntimeException(ex.getMessage());
			}
			// Codes -33 and 10 become VCollectionNotAvailableException so callers can redirect;
			// all other codes become the generic exception.
			if (code == -33 || code == 10)
				throw new VCollectionNotAvailableException(code,ex.getMessage());
			throw new VCollectionException(code ,ex.getMessage());
		}
	}
	/**
	 * 	Optimize the collection using any of
	 *  the following optimization type. To use more than one
	 * 	type, bitwise OR criterias.
	 * 	<br>  <em>INDEXING_OPTIMIZE_TYPE_MaxMerge</em> 	The collection memory usage is reduced and the number of collection partitions are decreased.
	 * 	<br> <em>INDEXING_OPTIMIZE_TYPE_Squeeze</em> 		Performs a 'WindowSqueeze' action, reducing the collection size.
	 * 	<br> <em>INDEXING_OPTIMIZE_TYPE_VdbOpt</em>  		Optmization based on the average access time of the index.
	 * 	<br> <em>INDEXING_OPTIMIZE_TYPE_SpanWord</em>  		Optimization that deletes all index terms of length greater than 3 characters that span over multiple collection partitions.
	 * 	<br> <em>INDEXING_OPTIMIZE_TYPE_MaxClean</em>  		Cleans the entire collection that frees the reference of deleted documents, reorganizes the index, merges index partitions, etc..
	 * 	<br> <em>INDEXING_OPTIMIZE_TYPE_ReadOnly</em>  		Creates a read only collection that allows only maintenance actions. No insertion, update or delete action are permited.
	 * 	<br> <em>INDEXING_OPTIMIZE_TYPE_NGramIndex</em>  	Converts the collection to handle ngram indexing. This option is irreversible.
	 * 	<br> <em>INDEXING_OPTIMIZE_TYPE_TuneUp</em>  		Combination of MaxMerge | VdbOpt | SpanWord.
	 */
	public void optimize(int optimizeType) throws RemoteException, VCollectionNotAvailableException, VCollectionException
	{
		if (_ws != null )
		{
			K2IdxCollOperateArg arg=new K2IdxCollOperateArg();
			arg._collHandle=_handle;
			// Passed through unchanged, so any OR of the INDEXING_OPTIMIZE_TYPE values is
			// accepted.
			arg._flags=optimizeType;
			try{
				ServiceManager.getPushService(_ctx).operate(arg);
			}catch (ServerException ex){
				int code =ex.getCode();
				if (code == -5014)
				{
					invalidate();			 //make sure we invalidate in this situation
					_ws=null;
					throw new RuntimeException(ex.getMessage());
				}
				if (code == -33 || code == 10)
					throw new VCollectionNotAvailableException(code,ex.getMessage());
				throw new VCollectionException(code ,ex.getMessage());
			}
		}else
			throw new VCollectionException("Collection not opened from a WorkSpace.");
	}
	/**
	 *	Purge the collection. This action deletes all previously indexed documents
	 * 	from the collection but keeps the collection intact.
	 */
	public void purgeDocuments() throws RemoteException, VCollectionNotAvailableException, VCollectionException
	{
		if (_ws != null )
		{
			K2IdxCollOperateArg arg=new K2IdxCollOperateArg();
			arg._collHandle=_handle;
			// Purge goes through the same operate call, with the Purge bit in place of optimize
			// bits.
			arg._flags=K2IdxCollOperateOpt_Purge;
			try{
				ServiceManager.getPushService(_ctx).operate(arg);
			}catch (ServerException ex){
				int code =ex.getCode();
				if (code == -5014)
				{
					invalidate();			 //make sure we invalidate in this situation
					_ws=null;
					throw new RuntimeException(ex.getMessage());
				}

				if (code == -33 || code == 10)
					throw new VCollectionNotAvailableException(code,ex.getMessage());

				throw new VCollectionException(code ,ex.getMessage());
			}
		}else
			throw new VCollectionException("Collection not opened from a WorkSpace.");
	}
	/**
	 * 	Inserts data into the collection, either by inserting
	 *	a new document or updating an existing one.
	 *	@param toIndex	An indexable document
	 *	@param update
	 *		Specify how to handle the insertion of an already pre-existing document.
	 *		<br> true		duplicate documents will update the existing one if matching key.
	 *		<br> false	duplicate documents value will be ignored for document with
	 *				matching keys.
	 */
	public void insertDocument(VIndexableDocument toIndex, boolean update)
							throws RemoteException, VCollectionNotAvailableException, VCollectionException
	{
		if (_ws!=null)
		{
			K2IdxCollSubmitDocArg arg=new K2IdxCollSubmitDocArg();
			arg._collHandle=_handle;

			// The content vector is sent as is and may mix File, byte[] and path String entries.
			arg._content=toIndex._data;
			arg._key=toIndex.getDocKey();
			arg._meta=toIndex._metaData;
			arg._zoneMeta=toIndex._zoneData;
			arg._containsFilePath=toIndex._containsFilePath;

			if (update==true)
				arg._flags=INDEXING_ACTION_UPDATE;
			else
				arg._flags=INDEXING_ACTION_INSERT;

			// Hold is added only when this action equals the batch action. Inside an INSERT batch,
			// a call with update=true is sent immediately without Hold.
			if (arg._flags==_heldAction)
			{
				arg._flags|=K2IdxCollSubmitOpt_Hold;
				arg._submitSize=_submitSize;
			}
			// For example, an insert with paths inside an INSERT batch sends 1|0x0100|0x8000 =
			// 0x8101.
			if (toIndex._containsFilePath)
				arg._flags|=K2IdxCollSubmitOpt_DocPathFlags;

			try{
				K2IdxCollSubmitDocOut out=ServiceManager.getPushService(_ctx).submitDocuments(arg);
				fireProcessingUpdate(out);
			}catch (ServerException ex){
				int code =ex.getCode();
				if (code == -5014)
				{
					invalidate();			 //make sure we invalidate in this situation
					_ws=null;
					throw new RuntimeException(ex.getMessage());
				}
				if (code == -33 || code == 10)
					throw new VCollectionNotAvailableException(code,ex.getMessage());
				throw new VCollectionException(code ,ex.getMessage());
			}
		}else
			throw new VCollectionException("Collection not opened from a WorkSpace.");
	}
	/**
	 * 	Deletes a document from the collection.
	 *	@param id Key of the document to delete from the collection.
	 */
	public void deleteDocument(String id)
							throws RemoteException, VCollectionNotAvailableException, VCollectionException
	{
		if (_ws!=null)
		{

			K2IdxCollSubmitDocArg arg=new K2IdxCollSubmitDocArg();
			arg._collHandle=_handle;
			arg._key=id;
			// Only the key is sent; no content or metadata.
			arg._flags=INDEXING_ACTION_DELETE;
			if (arg._flags==_heldAction)
			{
				arg._flags|=K2IdxCollSubmitOpt_Hold;
				arg._submitSize=_submitSize;
			}

			try{
				K2IdxCollSubmitDocOut out=ServiceManager.getPushService(_ctx).submitDocuments(arg);
				fireProcessingUpdate(out);
			}catch (ServerException ex){
				int code =ex.getCode();
				if (code == -5014)
				{
					invalidate();			 //make sure we invalidate in this situation
					_ws=null;
					throw new RuntimeException(ex.getMessage());
				}
				if (code == -33 || code == 10)
					throw new VCollectionNotAvailableException(code,ex.getMessage());
				throw new VCollectionException(code ,ex.getMessage());
			}
		}else
			throw new VCollectionException("Collection not opened from a WorkSpace.");
	}
	/*
	 * 	Modifies the meta data of a document.
	 *	@param id Key of the document to modify in the collection.
	 *  @param newMeta New set of Meta data
	 *	@param	online	<br> If true do an online update.
	 *					<br> If false do an offline update.
	 */
	public void modifyDocument(String id, Properties newMeta, boolean online)
							throws RemoteException, VCollectionNotAvailableException, VCollectionException
	{
		if (_ws!=null)
		{
			K2IdxCollSubmitDocArg arg=new K2IdxCollSubmitDocArg();
			arg._collHandle=_handle;
			arg._key=id;

  		// Modifications are held only if the batch was begun with the same value, 4 for offline or
  		// 5 for online.
  		if (online)
    		arg._flags=INDEXING_ACTION_MODIFY_ONLINE;
  		else
    		arg._flags=INDEXING_ACTION_MODIFY;

			if (arg._flags==_heldAction)
			{
				arg._flags|=K2IdxCollSubmitOpt_Hold;
				arg._submitSize=_submitSize;
			}
			// Only the new metadata is sent; document content is left untouched.
			arg._meta=newMeta;

			try{
				K2IdxCollSubmitDocOut out=ServiceManager.getPushService(_ctx).submitDocuments(arg);
				fireProcessingUpdate(out);
			}catch (ServerException ex){
				int code =ex.getCode();
				if (code == -5014)
				{
					invalidate();			 //make sure we invalidate in this situation
					_ws=null;
					throw new RuntimeException(ex.getMessage());
				}
				if (code == -33 || code == 10)
					throw new VCollectionNotAvailableException(code,ex.getMessage());
				throw new VCollectionException(code,ex.getMessage());
			}
		}else
			throw new VCollectionException("Collection not opened from a WorkSpace.");
	}
	/**
	 * 	Register a status listener. This listener will be fired when user
	 *	is indexing documents using the push subsystem. To be able to
	 *	get access to status information you must register to this event.
	 *
	 *	@param lsnr
	 *		<a href="com.seltenix.coll.event.VCollectionStatusListener.html">VCollectionStatusListener</a> 
	 *		to be notified of the submission of a document.
	 */
	public void addStatusListener(VCollectionStatusListener lsnr)
	{
		// Listeners are notified in the order added. Vector accepts duplicates, and a listener
		// added twice is notified twice.
		_lsnrs.addElement(lsnr);
	}
	/**
	 *	Immediately submit a file to bulk load. No validation is done here.
	 */
	public void submitBulkFile(File bulkfile, short action)
							throws RemoteException, VCollectionNotAvailableException, VCollectionException
	{
		if (_ws!=null)
		{
			K2IdxCollSubmitBifArg arg=new K2IdxCollSubmitBifArg();
			arg._collHandle		= _handle;
			arg._file			= bulkfile;
			// The action is sent as raw flags with no Hold bit, so bulk loads never join a batch.
			arg._flags 			= action;
			try{
				K2IdxCollSubmitDocOut out=ServiceManager.getPushService(_ctx).submitBIF(arg);
				fireProcessingUpdate(out);
			}catch (ServerException ex){
				int code =ex.getCode();
				if (code == -5014)
				{
					invalidate();			 //make sure we invalidate in this situation
					_ws=null;
					throw new RuntimeException(ex.getMessage());
				}
				if (code == -33  || code == 10)
					throw new VCollectionNotAvailableException(code,ex.getMessage());
				throw new VCollectionException(code ,ex.getMessage());
			}
		}else
			throw new VCollectionException("Collection not opened from a WorkSpace.");
	}
	/**
	 *	Immediately submit in-memory data to bulk load. No validation is done here.
	 */
	public void submitBulkData(byte[] bulkdata, short action)
							throws RemoteException, VCollectionNotAvailableException, VCollectionException
	{
		if (_ws!=null)
		{
			K2IdxCollSubmitBifArg arg=new K2IdxCollSubmitBifArg();
			arg._collHandle		= _handle;
			arg._bytes			= bulkdata;
			arg._flags 			= action;
			try{
				K2IdxCollSubmitDocOut out=ServiceManager.getPushService(_ctx).submitBIF(arg);
				fireProcessingUpdate(out);
			}catch (ServerException ex){
				int code =ex.getCode();
				if (code == -5014)
				{
					invalidate();			 //make sure we invalidate in this situation
					_ws=null;
					throw new RuntimeException(ex.getMessage());
				}
				if (code == -33 || code == 10)
					throw new VCollectionNotAvailableException(code,ex.getMessage());
				throw new VCollectionException(code ,ex.getMessage());
			}
		}else
			throw new VCollectionException("Collection not opened from a WorkSpace.");
	}
	/**
	 *	Closes the collection when the object is collected.
	 */
	protected void finalize()
	{
		try
		{
			// Exceptions from close, including the unchecked one for -5014, are printed and not
			// propagated.
			close();
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 *    Fire the current VCollectionIndexingStatus event.
	 * 	  All registered listeners which implements the
	 *	  <a href="com.seltenix.coll.event.VCollectionStatusListener.html">VCollectionStatusListener</a> 
	 *	  interface will be notified.
	 */
	protected void fireProcessingUpdate(K2IdxCollSubmitDocOut out)
	{
		// All five arrays are read without null checks. No event is fired when every array is
		// empty.
		if (out._deletedDocs.length
			+out._diagMsgs.length
			+out._exceptions.length
			+out._insertedDocs.length
			+out._updatedDocs.length==0)
			return;//nothing to notify

		VCollectionIndexingStatus status=new VCollectionIndexingStatus(this);
		status.setStatusData(out._diagMsgs, out._exceptions,
							 				out._insertedDocs, out._updatedDocs, out._deletedDocs);
		// Listeners run on the submitting thread. An exception from one skips the remaining
		// listeners and propagates out of the submit call.
		for(int idx=0; idx < _lsnrs.size() ; idx++)
		{
			VCollectionStatusListener listener=
				(VCollectionStatusListener) _lsnrs.elementAt(idx);
			listener.processCollectionStatus(status);
		}
	}

}
