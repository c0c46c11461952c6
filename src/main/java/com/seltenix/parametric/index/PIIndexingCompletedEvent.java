package com.seltenix.parametric.index;

/**
 * Instances of this class are messages passed to the 
 * <code>endPIIndexing</code> method 
 * of <code>PIIndexingEventListeners</code> upon completion of an index 
 * population operation.
 *
 * @see PIIndexContext#addPIIndexingEventListener(PIIndexingEventListener)
 * @see PIIndexingEventListener
 * @see PIIndexContext#indexFromCollection()
 * @see PIIndexContext#submitBulkFile(File)
 * @see PIIndexContext#submitDocuments(String[])
 */
public class PIIndexingCompletedEvent extends PIIndexingEvent
{
	private long _numIndexed;
	private long _numSkipped;
	/**
	 * Stored as passed, with no copy and no null check; getMessages hands back this same array.
	 */
	private String[] _msgs;
	
	/**
	 * @param source object on which the Event initially occured
	 * @param indexed total number of documents successfully indexed
	 * @param skipped total number of documents skipped during indexing
	 * @param msgs error/warning messages pertaining to the overall index 
	 * 	operation
	 */
	public PIIndexingCompletedEvent( Object source,
									 long indexed,
									 long skipped,
									 String[] msgs )
	{
		super( source );
		// Counts are stored unchecked; PIIndexContextImpl fills them straight from the server
		// reply of the populate call.
		_numIndexed = indexed;
		_numSkipped = skipped;
		_msgs = msgs;
	}
	
	/**
	 * Retrieve final document indexed count.
	 *
	 * @return total number of documents successfully indexed.
	 */
	public long getTotalDocsIndexed( ) { return _numIndexed; }
	
	/**
	 * Retrieve final document skipped count. Documents are typically 
	 * skipped when they were explicitly specified in the batch/index 
	 * operation and yet no data was found for the document.
	 *
	 * @return total number of documents skipped during indexing.
	 */
	public long getTotalDocsSkipped( ) { return _numSkipped; }
	
	/**
	 * Retrieve error messages generated during index operation.
	 *
	 * @return array of messages pertaining to the overall index 
	 * 	operation, formatted appropriately for manual/human processing.
	 */
	public String[] getMessages( ) { return _msgs; }
}
