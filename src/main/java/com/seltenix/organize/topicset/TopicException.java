package com.seltenix.organize.topicset;

import com.seltenix.context.VerityException;

/**
 * An error on a topicset or topic, with the server's code.
 */
public class TopicException extends VerityException
{
   /**
    * The code is the server's error code, passed through as given.
    */
   public TopicException(int code, String msg)
   {
      super(code, msg);
   }
}
