package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * ODK TaxCatGetChildrenOut RPC parameter class.
 */
public class K2ODKTaxCatGetChildrenOut extends RPCOut
{
	public TaxCatHandle[] _children;
	
	public void receiveViaXmit(XmitInputStream strm)
		throws IOException, StreamException
	{
		// get the total number of children being returned
		int size	= strm.readInt();
		// Create a new array out of the number being returned
		_children		= new TaxCatHandle[size];

		// Each child gets a fresh handle that readObject fills in place. A size of 0 leaves the
		// array empty.
		for ( int i = 0 ; i < size ; i++ ) {
			_children[i] = new TaxCatHandle();
			strm.readObject(_children[i]);
		}		
	}
	
}
