package com.seltenix.parametric.entity;

import com.seltenix.parametric.PIException;

/**
 * This exception is thrown if a taxonomy operation fails.
 */
public class TaxonomyException extends PIException
{
   /**
    * Declared, alongside RemoteException, by Taxonomy's lookup, removal, import and export
    * methods.
    */
   public TaxonomyException()
   {
      super();
   }
  
   public TaxonomyException(String msg)
   {
      super(msg);
   }
}
