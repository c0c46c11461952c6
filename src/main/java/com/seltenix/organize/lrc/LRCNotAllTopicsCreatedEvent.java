package com.seltenix.organize.lrc;

import com.seltenix.organize.topicset.Topic;

/**
 * The server warned that an LRC operation did not create all topics.
 */
public class LRCNotAllTopicsCreatedEvent extends LRCEvent
{
   private Topic[] _topics;

   public LRCNotAllTopicsCreatedEvent(Object source, Topic[] topics)
   {
      super(source);
      _topics = topics;
   }

   /** @return the topics that were created */
   public Topic[] getTopics()
   {
      return _topics;
   }
}
