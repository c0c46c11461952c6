package com.seltenix.search.query;

import com.seltenix.context.VerityException;

/**
 * A query could not be made into a VQL tree; the message ends with the
 * server's diagnostic lines, if any.
 */
public class VQLTreeException extends VerityException
{
   public VQLTreeException(String msg, int code, String[] diagMsgs)
   {
      super(code, withDiags(msg, diagMsgs));
   }

   private static String withDiags(String msg, String[] diagMsgs)
   {
      if (diagMsgs == null || diagMsgs.length == 0)
         return msg;
      StringBuffer s = new StringBuffer(String.valueOf(msg));
      for (int i = 0; i < diagMsgs.length; i++)
         s.append('\n').append(diagMsgs[i]);
      return s.toString();
   }
}
