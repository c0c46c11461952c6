package com.seltenix.organize.lrc;

import java.util.EventObject;

/**
 * An LRC operation of a topicset (the source) begins or ends.
 */
public class LRCEvent extends EventObject
{
   public LRCEvent(Object source)
   {
      super(source);
   }
}
