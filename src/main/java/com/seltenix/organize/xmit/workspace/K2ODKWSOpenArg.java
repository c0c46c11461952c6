/*
 * Request argument that opens a workspace by name, with options to create it, take it over or open
 * it shared, and with a requested locale.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2ODKWSOpenArg extends K2ODKWSArg
                         implements Internationalizable
{
   public String _wsName;
   public boolean _createOK;
   public String _locale;
   public boolean _takeOver;
   public String _charMap;
   public boolean _shared;

   private static final short K2OdkWSOpenOpt_Create   = 0x0001;
   private static final short K2OdkWSOpenOpt_TakeOver = 0x0002; // take over
   private static final short K2OdkWSOpenOpt_Shared   = 0x0004; // open shared mode


   public void setCharSet(String charSet)
   {
		_charMap = charSet;
   }

   public String getCharSet()
   {
		return _charMap;
   }

   /**
    * Each true option sets its own bit, so the options combine freely: _createOK with _shared
    * gives 0x1 | 0x4 = 5, and all three give 7.
    */
   private long makeFlag()
   {
      long flag = 0;
      if (_createOK)
         flag |= K2OdkWSOpenOpt_Create;

      if (_takeOver)
         flag |= K2OdkWSOpenOpt_TakeOver;

      if (_shared)
         flag |= K2OdkWSOpenOpt_Shared;

      return flag;
   }

   /**
    * Wire order: name, option flags as an unsigned int, character map, locale.
    */
   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeString(_wsName);
      xos.writeUInt(makeFlag());
      xos.writeString(_charMap);
      xos.writeString(_locale);
   }

   public String getMethod() { return "44"; }

}
