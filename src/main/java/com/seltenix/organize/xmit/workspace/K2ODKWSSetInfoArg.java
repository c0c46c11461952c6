/*
 * Request argument that sends application data for a workspace identified by handle, with a flag
 * word whose bit 1 is set by _replaceAll.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.organize.WorkSpaceAppData;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;
import java.util.Enumeration;

public class K2ODKWSSetInfoArg extends K2ODKWSArg
                             implements Internationalizable
{
   public String _wsHandle;
   public String _charSet;
   public boolean _replaceAll;
   public WorkSpaceAppData _prop;

   public static final short K2OdkWSSetInfoOpt_ReplaceAll = 0x0001;

   public void setCharSet(String charSet)
   {
      _charSet = charSet;
   }

   public String getCharSet()
   {
      return _charSet;
   }

   public void sendViaXmit( XmitOutputStream xos )  throws IOException, StreamException
   {
      xos.writeUTFString(_wsHandle);
      // _replaceAll true gives flags of 1, and false gives 0.
      long flags = 0L;
      if (_replaceAll) flags |= K2OdkWSSetInfoOpt_ReplaceAll;
      xos.writeUInt(flags);
	  xos.writeString(_charSet);
	  if (_prop != null)
      {
         // The count written must equal the number of names the enumeration yields, because the
         // pairs carry no end marker. Each value must be non-null, since its length is written
         // before its bytes.
         xos.writeInt(_prop.getNumAppData());  // Number of app data entries
		 Enumeration appDataNames = _prop.getAppDataNames();
		 while (appDataNames.hasMoreElements())
		 {
			String name = (String) appDataNames.nextElement();
			byte[] value = _prop.getByteAppData(name);
         	xos.writeString(name);
			xos.writeInt(value.length);
			xos.write(value);
		 }
      }
      else
         xos.writeInt(0);
   }

   public String getMethod(){ return "46"; }
}
