package com.seltenix.organize.tm;

import java.util.EventObject;

/**
 * A TM operation of a PI (the source) begins or ends.
 */
public class TMEvent extends EventObject
{
   public TMEvent(Object source)
   {
      super(source);
   }
}
