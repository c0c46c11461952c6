package com.seltenix.coll.event;

/**
 * Notified of the submission status of the documents pushed to a
 * VCollection it is registered with.
 *
 * @see com.seltenix.coll.VCollection#addStatusListener
 */
public interface VCollectionStatusListener
{
	public void processCollectionStatus(VCollectionIndexingStatus status);
}
