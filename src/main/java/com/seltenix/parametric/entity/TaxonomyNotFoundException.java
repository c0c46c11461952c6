/*
 * Exception for a taxonomy that could not be found, with or without a message.
 */
package com.seltenix.parametric.entity;

import com.seltenix.parametric.PIException;

public class TaxonomyNotFoundException extends PIException
{
   public TaxonomyNotFoundException()
   {
      super();
   }

   public TaxonomyNotFoundException(String msg)
   {
      super(msg);
   }
}
