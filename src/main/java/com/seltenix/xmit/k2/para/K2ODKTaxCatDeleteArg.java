/*
 * Argument for method "2009": writes the TaxCatHandle object and then the _recursive flag, in the
 * order the receiver reads them.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * ODK TaxCatDeleteArg RPC parameter class.
 */
public class K2ODKTaxCatDeleteArg extends K2ParaArg 
{

	public	TaxCatHandle _handle;
	public	boolean _recursive;
	
	public void sendViaXmit(XmitOutputStream strm)
		throws IOException, StreamException
	{
		strm.writeObject(_handle);
		strm.writeBoolean(_recursive);
	}

    public String getMethod() {
		// The method code goes out as a string.
		return "2009";
    }
}
