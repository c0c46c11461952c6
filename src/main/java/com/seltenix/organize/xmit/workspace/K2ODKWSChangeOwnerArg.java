/*
 * Request argument that changes a workspace's owner, with an option to take it over.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKWSChangeOwnerArg extends K2ODKWSArg
                                 implements Internationalizable
{
   public String  _wsName;
   public String  _newOwner;
   public boolean _takeOver;
   public String _charMap;

   private static final short K2OdkWSChangeOwnerOpt_TakeOver	= 0x0001;

   public void setCharSet(String charSet)
   {
      _charMap = charSet;
   }

   public String getCharSet()
   {
      return _charMap;
   };

   /**
    * Unlike most arguments here, the character map is written last, after the name, the new owner
    * and the flags. With _takeOver set the flags are 1; otherwise they are 0.
    */
   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeString(_wsName);
      xos.writeString(_newOwner);
      long flags = 0L;
      if (_takeOver) flags |= K2OdkWSChangeOwnerOpt_TakeOver;
	  xos.writeUInt(flags);
      xos.writeString(_charMap);
   }

   public String getMethod() { return "49"; }

}
