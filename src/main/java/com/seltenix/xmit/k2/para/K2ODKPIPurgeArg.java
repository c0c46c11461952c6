/*
 * Argument for method "1006", which sends only _piHandle as one string.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * ODK PIPurgeArg RPC parameter class.
 */
public class K2ODKPIPurgeArg extends K2ParaArg 
{

	public	String 	_piHandle;

	public void sendViaXmit(XmitOutputStream strm)
		throws IOException, StreamException
	{
		strm.writeString(_piHandle);		
	}
	
    public String getMethod() {
		// The method code goes out as a string.
		return "1006";
    }
}
