package com.seltenix.organize.tm;

import com.seltenix.context.VerityException;

/**
 * An error of the server while training a taxonomy (TM), with its code.
 */
public class TMException extends VerityException
{
   public TMException(int code, String msg)
   {
      super(code, msg);
   }
}
