/*
 * Holds one enumerated value's name and hit count, and splits the name into an attribute name and
 * value around a separator. Callers set the separator and category properties before use.
 * getAttributeName and getAttributeValue tokenize the name on every call. When tokenizing fails,
 * they fall back to the whole name or to an empty value.
 */
package com.seltenix.parametric.view.impl;

import com.seltenix.parametric.FieldAttribute;
import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.entity.CategoryProperties;

import java.io.Serializable;
import java.util.Properties;
import java.util.StringTokenizer;

public class EnumImpl implements FieldEnum, FieldAttribute, Serializable {
  private String name;
  private long hitCount=0;
  private String sep;
  private CategoryProperties _prop;

  public void setUserProperties(CategoryProperties prop) {
    _prop=prop;
  }

  /**
   * _prop is dereferenced without a null check, so setUserProperties must have been called first.
   */
  public Properties getUserProperties() {
    return _prop.getUserProperties();
  }

  public CategoryProperties getCategoryProperties() {
    return _prop;
  }

  public void setSeparator(String sep) {
    this.sep=sep;
  }

  public void setName(String name) {
    this.name=name;
  }

  public void setHitCount(long count) {
     hitCount=count;
  }

  public String getName() {
     return name;
  }

  public long getHitCount() {
     return hitCount;
  }

  /**
   * With name "color/red" and separator "/", the first token "color" is returned. Any exception
   * while tokenizing, such as an empty name having no token, returns the whole name instead.
   */
  public String getAttributeName() {
     String attrName;
     try {
        StringTokenizer stok = new StringTokenizer(name, sep);
        attrName = stok.nextToken();
     } catch (Exception e) {  // this is not an attribute
         attrName = name;
     }
     return attrName;
  }

  /**
   * For "color/red" the second token "red" is returned. A name with only one token makes the
   * second nextToken throw, and the result is "".
   */
  public String getAttributeValue() {
     String attrVal;
     try {
        StringTokenizer stok = new StringTokenizer(name, sep);
        stok.nextToken(); // skip the attribute name
        attrVal = stok.nextToken();
        if (attrVal == null)
          attrVal = "";
     } catch (Exception e) {  // no attr value
        attrVal = "";
     }
     return attrVal;
  }

  public String toString()
   {
       return name;
   }

 }
