package com.seltenix.organize.lrc;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The training documents of a topic: document keys, by collection.
 */
public class LRCTrainingDocuments
{
   private Vector    _collections = new Vector();
   private Hashtable _keys        = new Hashtable();

   public void addDocument(String collection, String docKey)
   {
      Vector v = (Vector) _keys.get(collection);
      if (v == null) {
         v = new Vector();
         _keys.put(collection, v);
         _collections.addElement(collection);
      }
      v.addElement(docKey);
   }

   /** @return the collections, in the order they were first named */
   public String[] getCollections()
   {
      String[] a = new String[_collections.size()];
      _collections.copyInto(a);
      return a;
   }

   /** @return the document keys of the collection, null if none */
   public String[] getDocumentKeys(String collection)
   {
      Vector v = (Vector) _keys.get(collection);
      if (v == null)
         return null;
      String[] a = new String[v.size()];
      v.copyInto(a);
      return a;
   }
}
