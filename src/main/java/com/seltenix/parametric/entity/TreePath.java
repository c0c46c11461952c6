package com.seltenix.parametric.entity;

import java.util.Properties;

/**
 * This class represents path in a taxonomy tree. It is used by
 * parametric search to identify paths in a taxonomy.
 */
public interface TreePath
{
   /**
    * Category redeclares this and documents it as the path including the root.
    */
   public String toStringForm();
   public long getHitCount();
   public Properties getUserProperties();
   public CategoryProperties getCategoryProperties();
}
