package com.seltenix.parametric.index;

import java.util.EventObject;

/**
 * Instances of this class describe state changes propagated to 
 * <code>PIIndexingEventListeners</code> upon the commencement 
 * of an index population operation.
 *
 * @see PIIndexContext#addPIIndexingEventListener(PIIndexingEventListener)
 * @see PIIndexingEventListener
 * @see PIIndexContext#indexFromCollection()
 * @see PIIndexContext#submitBulkFile(File)
 * @see PIIndexContext#submitDocuments(String[])
 */
public class PIIndexingEvent extends EventObject
{
	/**
	 * @param source object on which the Event initially occured
	 */
	public PIIndexingEvent( Object source )
	{
		// EventObject throws IllegalArgumentException on a null source, so every indexing event
		// needs a non-null source.
		super( source );
	}
}
