/*
 * Exception for a taxonomy that could not be opened, with or without a message.
 */
package com.seltenix.parametric.entity;

import com.seltenix.parametric.PIException;

/**
 * Taxonomy open exception.
 */
public class TaxonomyOpenException extends PIException
{
   public TaxonomyOpenException()
   {
      super();
   }
  
   public TaxonomyOpenException(String msg)
   {
      super(msg);
   }
}
