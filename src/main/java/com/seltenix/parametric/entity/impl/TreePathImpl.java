/*
 * Holds a tree path string, its hit count and the category properties, each set by its own setter.
 * toString gives the path through toStringForm, so a subclass that overrides toStringForm changes
 * toString too. getUserProperties reads through _props, so setCategoryProperties must first run
 * with a non-null value.
 */
package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.TreePath;

import java.util.Properties;

/**
 * A path in a taxonomy tree with its hit count and category properties.
 */
public class TreePathImpl implements TreePath
{
  private String _path;
  private long _hitCount;
  CategoryProperties _props;

  public void setPath(String path)
  {
    _path = path;
  }
  public void setHitCount(long hitCount)
  {
    _hitCount = hitCount;
  }
  public void setCategoryProperties(CategoryProperties props)
  {
    _props = props;
  }
  public String toStringForm()
  {
    return _path;
  }
  public long getHitCount()
  {
    return _hitCount;
  }
  public Properties getUserProperties()
  {
    return _props.getUserProperties();
  }
  public CategoryProperties getCategoryProperties()
  {
    return _props;
  }
  public String toString()
  {
    return toStringForm();
  }
}
