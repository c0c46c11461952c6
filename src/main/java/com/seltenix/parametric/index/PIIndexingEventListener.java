package com.seltenix.parametric.index;

import java.util.EventListener;

/**
 * An interface for notification of document population completion within a 
 * specified PI context. Use the 
 * <code>addPIIndexingEventListener</code> method within 
 * <code>PIIndexContext</code>.
 *
 * @see PIIndexingEvent
 * @see PIIndexingCompletedEvent
 * @see PIIndexContext#addPIIndexingEventListener(PIIndexingEventListener)
 */
public interface PIIndexingEventListener extends EventListener
{
	/**
	 * The index operations of a specified PI context is about to commence.
	 *
	 * @param event data pushed by event source
	 */
	public void beginPIIndexing( PIIndexingEvent event );
	
	/**
	 * The index operations of a specified PI context has completed.
	 *
	 * @param completedEvent data pushed by event source
	 */
	public void endPIIndexing( PIIndexingCompletedEvent completedEvent );
}
