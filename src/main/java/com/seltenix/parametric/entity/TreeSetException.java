package com.seltenix.parametric.entity;

import com.seltenix.parametric.PIException;

/**
 * This class represents a tree set exception which gets thrown if an error
 * occurs with a treeset.
 */
public class TreeSetException extends PIException {
  /**
   * Extends PIException, so handlers catching PIException also catch this.
   */
  public TreeSetException() {
    super();
  }

  public TreeSetException(String str) {
    super(str);
  }
}
