/*
 * Reads the reply to the open call: one BSHandle object, kept in _handle.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * ODK BucketSetOpenOut RPC parameter class.
 */
public class K2ODKBucketSetOpenOut extends RPCOut
{

	public	BSHandle _handle;
	
	public void receiveViaXmit(XmitInputStream strm)
		throws IOException, StreamException
	{
		// readObject receives the instance to fill, so a new handle is created first.
		_handle	= new BSHandle();
		strm.readObject(_handle);
	}
	
}
