/*
 * Keeps a workspace's application data in memory as byte arrays keyed by name.
 */
package com.seltenix.organize;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The application data of a workspace: named byte values.
 */
public class WorkSpaceAppData
{
   /**
    * A Hashtable, so a null name or value throws NullPointerException, and a second set under one
    * name replaces the first; the array itself is stored, not a copy.
    */
   private Hashtable _data = new Hashtable();

   public void clearAppData()
   {
      _data.clear();
   }

   public void setByteAppData(String name, byte[] value)
   {
      _data.put(name, value);
   }

   public byte[] getByteAppData(String name)
   {
      return (byte[])_data.get(name);
   }

   public int getNumAppData()
   {
      return _data.size();
   }

   public Enumeration getAppDataNames()
   {
      return _data.keys();
   }
}
