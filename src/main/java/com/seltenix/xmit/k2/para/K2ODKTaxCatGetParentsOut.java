/*
 * Reply type for the get-parents call; it holds no fields and its receiveViaXmit reads nothing
 * from the stream.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * ODK TaxCatGetParentsOut RPC parameter class.
 */
public class K2ODKTaxCatGetParentsOut extends RPCOut
{

	public void receiveViaXmit(XmitInputStream strm)
		throws IOException, StreamException
	{
		
	}
	
}
