package com.seltenix.organize;

/**
 * An error of the server on a workspace or on what was opened from it,
 * with the server's code.
 */
public class OrganizeRuntimeException extends RuntimeException
{
   private int _code;

   public OrganizeRuntimeException(int code, String msg)
   {
      super(msg);
      _code = code;
   }

   public int getCode()
   {
      return _code;
   }
}
