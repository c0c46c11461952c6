/*
 * Request argument that cancels an asynchronous call in a workspace: it sends the character map,
 * the workspace name, the call handle and the flags the caller supplies.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2OdkCancelCallArg extends K2ODKWSArg
								implements Internationalizable
{
	private String _charMap ;
	public String _wsName;
	public String _asyncHandle;
	public long _flags;

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		xos.writeString(getCharSet());
		xos.writeString(_wsName);
		xos.writeString(_asyncHandle);
		// _flags goes out unchanged as an unsigned int; no option bits are derived here.
		xos.writeUInt(_flags);
	}
	
	public String getMethod()
	{
	  return "70";
	}

	public String getCharSet()
	{
		return _charMap;
	}

	public void setCharSet(String charSet)
	{
		_charMap = charSet;
	}
}
