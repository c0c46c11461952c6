package com.seltenix.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Provides more capacity then java.util.Properties, by allowing a
 * key to have multiple values.  It uses the Properties file format
 * but adds support for multiple values for a given key.
 */
public class MultiValueProperties implements Cloneable, Serializable
{
   /**
    * Maps each name to a Vector of its values in the order they were added. Name order follows the
    * Hashtable and is not fixed.
    */
   private Hashtable _hash;

   public MultiValueProperties()
   {
      _hash = new Hashtable();
   }

   /** Returns an enumeration of the keys in this Property set.*/
   public Enumeration propertyNames()
   {
      return _hash.keys();
   }

   /** Adds a property to the current set of properties.  If this
    * property name already exists, a new entry will be created
    * keeping the old property and it's value.  Adding multiple
    * properties with the same name allows you to have a multi-valued
    * property.
   */
   public void addProperty(String propertyname, String value)
   {
     synchronized(this)
     {
        // Values for one name keep the order they were added, and duplicates are kept.
        Vector v = (Vector)(_hash.get(propertyname));
        if ( v == null )
        {
           v = new Vector( );
           _hash.put(propertyname, v);
        }
        v.addElement( value );
     }

   }

   public void setProperty(String propertyname, String value)
   {
      setProperties( propertyname, new String[] {value} );
   }

   /** Set the multi-valued property with the given name to the
    * set of given values.  If the property already existed it is
    * replaced..
    */
   public void setProperties(String propertyname, String[] values)
   {
      // A null array leaves the property untouched. An empty array stores a name with no values,
      // so containsName is true while size() counts nothing for it.
      if (values != null){
         Vector v = new Vector();
         for (int i=0; i<values.length; i++) v.addElement(values[i]);
         synchronized(this) { _hash.put(propertyname, v); }
      }
   }

   /** Returns true if the set of Properties is empty */
   public boolean isEmpty()
   {
      return _hash.isEmpty();
   }

   /** Returns true if there is a property with the given name.
    * by this property set.  */
   public boolean containsName(String propertyName)
   {
      return _hash.containsKey(propertyName);
   }

   /**
    * Removes a property with given name and returns the array of
    * values that are assoicated with that property name.
    */
   public String[] remove(String propertyName)
   {
      Vector v = (Vector)(_hash.remove(propertyName));
      if (v != null){
         String[] svals = new String[v.size()];
         v.copyInto(svals);
         return svals;
      }
      // Null means the name was not present.
      return null;
   }

  /**
   * Removes all properties from this collection.
   */
  public void clear()
  {
    _hash.clear();
  }

   /** Returns the values associated with the given property name */
   public String[] getProperties(String propertyName)
   {
      Vector v = (Vector)(_hash.get(propertyName));
      if (v != null){
         // The returned array is a copy; changing it does not alter the stored values.
         String[] svals = new String[v.size()];
         v.copyInto(svals);
         return svals;
      }
      return null;
   }

   /** Returns the number of property names stored in this collection*/
   public int numPropertyNames()
    {
      return _hash.size();
   }

   /** Returns the number of key/value pairs stored in this collection */
   public int size()
   {
      // Counts values, not names. For a to {b,c}, b to {e,d} and c to {f} this gives 5, while
      // numPropertyNames() gives 3.
      int count = 0;
      Enumeration e = _hash.elements();
      while (e.hasMoreElements()) count += ((Vector)e.nextElement()).size();
      return count;
   }

   /** Loads properties from the specified InputStream, replacing all
    * existing properties in the current Properties object*/
   public void load(InputStream stream)
      throws IOException
   {
      // Existing entries are dropped before reading, even if the stream turns out to be empty.
      _hash.clear();
      BufferedReader rdr  = null;
      rdr  = new BufferedReader(new InputStreamReader(stream));
      String line = rdr.readLine();

      while (line != null){
         line = line.trim();
         if (line.startsWith("#"))    { line = rdr.readLine(); continue; }
         if (line.length() == 0)      { line = rdr.readLine(); continue;}
         // Splits on the first '='. The parts are not trimmed further, so "a = b" yields name "a "
         // and value " b".
         int eqloc = line.indexOf('='); // allow name=value style
         if (eqloc != -1){
            addProperty(line.substring(0, eqloc),
            line.substring(eqloc+1));
         }else{
           // Lines with neither '=' nor a space are skipped without notice.
           int spaceloc = line.indexOf(' '); // allow name space value style
           if (spaceloc != -1){
              addProperty(line.substring(0, spaceloc),
                  line.substring(spaceloc+1));
           }
         }
         line = rdr.readLine();
      }
   }

   /** save all properties ... */
   public void store(OutputStream outS, String header)
      throws IOException
   {
      // Header and timestamp are written as '#' lines, which load() skips. Each value gets its own
      // name=value line, so load() rebuilds every value for a name.
      PrintWriter pout = new PrintWriter(outS);
      if (header != null) pout.println("#"+header);
      Date date = new Date(System.currentTimeMillis());
      pout.println("#"+date.toString());
      Enumeration keys = this._hash.keys();
      while (keys.hasMoreElements()){
         String name = (String)(keys.nextElement());
         Vector values = (Vector)(_hash.get(name));
         for (int i=0;i<values.size();i++){
            String val = (String)(values.elementAt(i));
            pout.println(name+"="+val);
         }
      }
      // Flushes but does not close; the caller owns the stream.
      pout.flush();
   }

   public String toString()
   {
      StringBuffer buf = new StringBuffer();
      buf.append("{");
      Enumeration keys = _hash.keys();
      int size = _hash.size();
      int count = 0;
      while (keys.hasMoreElements()){
         String key = (String)(keys.nextElement());
         Vector v = (Vector)(_hash.get(key));
         for (int i=0;i<v.size();i++){
            String val = (String)(v.elementAt(i));
            if ((count == 0) && (i == 0)){
               buf.append(key+"="+val);
            }else{
               buf.append(" "+key+"="+val);
            }
            // Entries are separated by ", ". For a to {b,c} and b to {d} this prints {a=b, a=c,
            // b=d}, with names in Hashtable order.
            if ((count < size-1) || (i < v.size()-1)) buf.append(",");
         }
         count++;
      }
      buf.append("}");
      return buf.toString();
   }


   /**
     Copies this object with its own name table; the value vectors
     are shared with the original.
      */
   protected Object clone() throws CloneNotSupportedException
   {
      MultiValueProperties copy = (MultiValueProperties) super.clone();
      // Because the value vectors are shared, addProperty on a name present in both shows in both.
      // setProperties, remove and new names affect only one copy.
      copy._hash = (Hashtable)(_hash.clone());

      return copy;
   }

   /**
    * Demonstrates a store and load round trip of multi-valued names.
    */
   public static void main(String args[])
      throws Exception
   {

      MultiValueProperties prop = new MultiValueProperties();
      prop.addProperty("a", "b");
      prop.addProperty("a", "c");
      prop.addProperty("b", "e");
      prop.addProperty("b", "d");
      prop.addProperty("c", "f");

      FileOutputStream fo = new FileOutputStream("c:\\test.prop");
      prop.store(fo, "my header");
      fo.flush();
      fo.close();
      prop.clear();
      FileInputStream fi = new FileInputStream("c:\\test.prop");
      prop.load(fi);
      fi.close();

      System.out.println(prop);

   }

}
