/*
 * Argument for method "2012": writes _handle and _newParent as objects, then the _moveSubtree and
 * _copy flags.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * ODK TaxCatMoveArg RPC parameter class.
 */
public class K2ODKTaxCatMoveArg extends K2ParaArg 
{

	public	TaxCatHandle _handle;
	public	TaxCatHandle _newParent;
	public	boolean      _moveSubtree;
	public	boolean      _copy;
	
	public void sendViaXmit(XmitOutputStream strm)
		throws IOException, StreamException
	{
		strm.writeObject(_handle);
		strm.writeObject(_newParent);
		// The flags follow both handles in a fixed order that the receiver must match.
		strm.writeBoolean(_moveSubtree);
		strm.writeBoolean(_copy);
	}
	
	public String getMethod() {
		return "2012";
	}
	
}
