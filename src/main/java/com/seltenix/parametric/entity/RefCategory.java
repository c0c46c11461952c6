package com.seltenix.parametric.entity;

import java.io.IOException;

/**
 * Represents a category reference object.
 */
public interface RefCategory extends Category {
  /**
   * Get the real category which this is represents.
   *
   * @return Category representing the real category which this refers to.
   */
  public Category getReferredCategory() throws IOException, CategoryException;

  /**
   * Get the primary category for the referred to category. Every category will
   * at a minimum have one primary category.
   */
  public Category getPrimaryParent() throws IOException, CategoryException;
}
