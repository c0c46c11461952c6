package com.seltenix.parametric.entity;

import com.seltenix.parametric.PIException;

/**
 * Thrown if a bucketset was not found.
 */
public class BucketsetNotFoundException extends PIException {
  /**
   * Declared by PI.openBucketset and PI.removeBucketset for an unknown bucketset name.
   */
  public BucketsetNotFoundException() {
    super();
  }

  public BucketsetNotFoundException( String msg ) {
    super(msg);
  }
}
