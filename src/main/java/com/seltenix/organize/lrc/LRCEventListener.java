package com.seltenix.organize.lrc;

import java.util.EventListener;

/**
 * Told when the LRC operations of a topicset begin and end.
 */
public interface LRCEventListener extends EventListener
{
   public void beginLRCOperation(LRCEvent e);

   public void endLRCOperation(LRCEvent e);

   public void handleWarningEvent(LRCNotAllTopicsCreatedEvent e);
}
