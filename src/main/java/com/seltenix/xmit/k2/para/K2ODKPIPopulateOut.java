/*
 * Reads the populate reply in order: handle, indexed and skipped counts, message array and async
 * handle. The messages are re-encoded with the char map from getCharSet, so setCharSet must be
 * called before receiveViaXmit for the right map to be used.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.internationalize.Internationalizable;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.io.IOException;

/**
 * ODK PIPopulateOut RPC parameter class.
 */
public class K2ODKPIPopulateOut extends RPCOut
	implements Internationalizable
{


	public	String 		_piHandle;
	public	long 	_docsIndexed;
	public	long 	_docsSkipped;
	public	String[] 	_msgs;
	public	String 		_asyncHandle;
	public	String 		_charMap;
	
	

	
	public void setCharSet(String aMap) {
		_charMap = aMap;
	}
	
	public String getCharSet() {
		return _charMap;
	}
	
	public void receiveViaXmit(XmitInputStream strm)
		throws IOException, StreamException
	{
		_piHandle		= strm.readString();
		_docsIndexed	= strm.readUInt();
		_docsSkipped	= strm.readUInt();
		_msgs			= strm.readStringArray();
        // Conversion happens after reading and before the async handle, and it replaces the array
        // just read.
        _msgs			= VerityCharMap.convertStringArrayEncoding(_msgs, getCharSet());
		_asyncHandle	= strm.readString();
	}
	
}
