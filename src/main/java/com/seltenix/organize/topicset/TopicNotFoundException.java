package com.seltenix.organize.topicset;

/**
 * The topic is not in the topicset.
 */
public class TopicNotFoundException extends TopicException
{
   /**
    * DefaultTopicImpl throws this for -19616, topic not in topicset.
    */
   public TopicNotFoundException(int code, String msg)
   {
      super(code, msg);
   }
}
