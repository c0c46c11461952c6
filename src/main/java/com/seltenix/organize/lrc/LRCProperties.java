/*
 * Gathers the collection names and the listeners of an LRC operation, in the order added, and can
 * be cloned.
 */
package com.seltenix.organize.lrc;

import java.util.Vector;

/**
 * Settings of an LRC operation: the collections its documents come from,
 * and the listeners told of it.
 */
public class LRCProperties implements Cloneable
{
   private Vector _collections = new Vector();
   private Vector _listeners   = new Vector();

   public void addCollection(String collection)
   {
      _collections.addElement(collection);
   }

   public String[] getCollections()
   {
      String[] a = new String[_collections.size()];
      _collections.copyInto(a);
      return a;
   }

   public void addLRCEventListener(LRCEventListener l)
   {
      _listeners.addElement(l);
   }

   /**
    * Returns the live Vector, so changes made through it affect these properties, unlike
    * getCollections, which returns a fresh array.
    */
   public Vector getLRCEventListeners()
   {
      return _listeners;
   }

   public Object clone() throws CloneNotSupportedException
   {
      // Both Vectors are cloned, so adding to the copy leaves this one unchanged; their elements
      // are shared.
      LRCProperties p = (LRCProperties) super.clone();
      p._collections = (Vector) _collections.clone();
      p._listeners   = (Vector) _listeners.clone();
      return p;
   }
}
