/*
 * Exception for a bucketset that could not be opened, with or without a message.
 */
package com.seltenix.parametric.entity;

import com.seltenix.parametric.PIException;

/**
 * Bucketset could not be opened.
 */
public class BucketsetOpenException extends PIException {
  public BucketsetOpenException() {
    super();
  }

  public BucketsetOpenException( String msg ) {
    super(msg);
  }

}
