/*
 * Argument for method "2011": writes the handle and the _recursive flag, then _maxCats and _depth
 * as longs through writeUInt.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * ODK TaxCatGetChildrenArg RPC parameter class.
 */
public class K2ODKTaxCatGetChildrenArg extends K2ParaArg 
{

	public	TaxCatHandle _handle;
	public	boolean      _recursive;
	public	long         _maxCats;
	public	long         _depth;
	
	public void sendViaXmit(XmitOutputStream strm)
		throws IOException, StreamException
	{
		strm.writeObject(_handle);
		strm.writeBoolean(_recursive);
		// _maxCats must precede _depth; swapping them would swap their meaning on the receiver.
		strm.writeUInt(_maxCats);
		strm.writeUInt(_depth);
	}
	
    public String getMethod() {
		return "2011";
    }
	
}
