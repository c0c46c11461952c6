/*
 * Builds the sort request for an existing search, sent under method code "1004"; sendViaXmit
 * writes the search handle, the two names and the two flags.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2PISearchSortArg extends K2ParaArg
{                          
    public PISearchHandle _search;
    public String         _bsName;                      
    public String         _attrName;
    public boolean        _desc;
    public boolean        _catSort;

	public void sendViaXmit(XmitOutputStream os)
		throws IOException, StreamException
	{
        // These writes form the wire layout, so the receiver reads the values in this same order,
        // and moving any write breaks decoding on the other side.
        os.writeObject(_search);
        os.writeString(_bsName);
        os.writeString(_attrName);
        os.writeBoolean(_desc);
        os.writeBoolean(_catSort);
	}
	public String getMethod()
	{
		return "1004";
	}
}
