/*
 * Holds a bucketset's settings as string entries in the inherited Properties table, read and
 * written through accessors for type, vdkField, xmlField, separator and delimiter. The copying
 * constructor first sets vdkField, xmlField and delimiter to empty strings, then copies the source
 * over them, so those keys exist even when the source lacks them, while type and separator stay
 * null unless supplied.
 */
package com.seltenix.parametric.entity;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class represents all of the properties which characterize a bucketset.
 */
public class BucketsetProperties extends Properties implements Serializable {
  public BucketsetProperties() {
    this(null);
  }

  public BucketsetProperties(Properties props) {
    setVDKField("");
    setXMLField("");
    setDelimiter("");
    if (props != null) {
      // keys() yields only the source's own entries, so any defaults behind it are not copied.
      Enumeration e = props.keys();
      Object key;

      while (e.hasMoreElements()) {
        key = e.nextElement();
        put(key, props.get(key));
      }
    }
  }

  public String getType() {
    return (String) get("type");
  }

  public void setType(String type) {
    put("type", type);
  }

  public void setVDKField(String field) {
    put("vdkField", field);
  }

  public String getVDKField() {
    return (String) get("vdkField");
  }

  public void setXMLField(String field) {
    put("xmlField", field);
  }

  public String getXMLField() {
    return (String) get("xmlField");
  }

  public String getSeparator() {
    return (String) get("separator");
  }

  public void setSeparator(String separator) {
    put("separator", separator);
  }

  public void setDelimiter(String delim) {
    put("delimiter", delim);
  }

  public String getDelimiter() {
    return (String) get("delimiter");
  }

  public String[] getPropertyNames() {
    // The array has one slot per key; a key that is not a String makes the cast below throw
    // ClassCastException.
    String names[] = new String[size()];
    int count = 0;
    Enumeration e = keys();

    for (; e.hasMoreElements(); ) {
      names[count++] = (String) e.nextElement();
    }

    return names;
  }
}
