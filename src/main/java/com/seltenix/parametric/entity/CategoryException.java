package com.seltenix.parametric.entity;

import com.seltenix.parametric.PIException;

/**
 * This exception is thrown when a error occurs with a Category.
 */
public class CategoryException extends PIException {
  /**
   * Declared, alongside RemoteException, by every throwing Category method.
   */
  public CategoryException() {
    super();
  }

  public CategoryException(String msg) {
    super(msg);
  }
}
