/*
 * Argument for method "3002", whose only payload is _handle, written with writeObject.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * ODK BucketSetPurgeArg RPC parameter class.
 */
public class K2ODKBucketSetPurgeArg extends K2ParaArg 
{

	public	BSHandle _handle;
	
	public void sendViaXmit(XmitOutputStream strm)
		throws IOException, StreamException
	{
		strm.writeObject(_handle);
	}
	
    public String getMethod() {
		// The method code goes out as a string.
		return "3002";
    }
	
}
