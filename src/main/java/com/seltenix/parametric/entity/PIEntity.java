package com.seltenix.parametric.entity;

import java.util.Properties;

/*
* An entity in a parametric index. Entities can be taxonomies, bucketsets, etc.
* Basically, all the types in the metadata meta data that belong to a parametric
* index fall under a PIEntity but the return type for each entity will vary....
*/ 
public interface PIEntity
{
   /*
   * Get the PI under which this index entity belongs.
   *
   * @return PI Parametric Index to which this bucketset belongs
   */
   public PI getParentPI();
  
   /*
   * Get the name of this entity in this parametric index.
   */
   public String getName();
  
   /*
   * Get system properties specified for an entity.
   *
   * @param propertyName Name of the property
   * @return String Value of the property if it exists (or null)
   */
   public String getProperty( String propertyName );
  
   /*
   * Set system properties for an entity.
   * 
   * @param name Name of the property
   * @param value Property value
   */
   public void setProperty( String name, String value );
  
   /*
   * Get all the properties.
   */
   public Properties getProperties();
}
