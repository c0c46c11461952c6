package com.seltenix.organize.tm;

import java.util.Vector;

/**
 * Settings of a TM operation: the collections its training documents come
 * from, and the listeners told of it.
 */
public class TMProperties implements Cloneable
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

   public void addTMEventListener(TMEventListener l)
   {
      _listeners.addElement(l);
   }

   public Vector getTMEventListeners()
   {
      return _listeners;
   }

   public Object clone() throws CloneNotSupportedException
   {
      TMProperties p = (TMProperties) super.clone();
      p._collections = (Vector) _collections.clone();
      p._listeners   = (Vector) _listeners.clone();
      return p;
   }
}
