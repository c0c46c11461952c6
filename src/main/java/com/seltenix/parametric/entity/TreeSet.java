package com.seltenix.parametric.entity;

/**
 * This interface represents a bucketset that corresponds to a category.
 */
public interface TreeSet extends Bucketset 
{
  /**
   * Set the root category for a tree set. This corresponds to the root category
   * in a taxonomy and represents the hierarchy of categories that this tree
   * set will tag against.
   *
   * @param rootCat Root category used in tagging.
   */
  public void setRootCategory( Category rootCat );
  
  /**
   * Get the root category for a tree set. Identifies the hierarchy used
   * for tagging.
   */
  public Category getRootCategory();
  
  /**
   * There is no setter here, unlike AttributeSet's setSeparator, so the value can't be changed
   * through this interface.
   */
  public String getSeparator();
}
