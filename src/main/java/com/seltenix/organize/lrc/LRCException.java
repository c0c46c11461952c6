package com.seltenix.organize.lrc;

import com.seltenix.context.VerityException;

/**
 * An error of the server while training topics (LRC), with its code.
 */
public class LRCException extends VerityException
{
   public LRCException(int code, String msg)
   {
      super(code, msg);
   }
}
