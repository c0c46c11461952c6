package com.seltenix.organize.tm;

import java.util.EventListener;

/**
 * Told when a TM operation begins and ends.
 */
public interface TMEventListener extends EventListener
{
   public void beginTMOperation(TMEvent e);

   public void endTMOperation(TMEvent e);
}
