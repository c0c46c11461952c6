package com.seltenix.xmit.k2;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

/**
 *	The K2SearchNewArg class holds the arguments of the Search call.
 *
 */

public class K2SearchNewArg extends K2RPCArg implements Internationalizable {

    /**
     *	@parm locale The desired implementation locale encoded as an xml:lang value
     *	@parm charMap The desired Java character map implementation.
     */
    public String locale;
	/**
	 * Holds the charset name, which is exposed through the Internationalizable accessors below.
	 */
	public String _charMap;
    
	/**
	 * Returns whatever setCharSet last stored. It is null until setCharSet is called.
	 */
	public String getCharSet() {
		return _charMap;
	}
	
	public void setCharSet(String charMap) {
		_charMap = charMap;
	}

	public String getMethod() {
		return null;
	}

	public void sendViaXmit(XmitOutputStream strm)
	    throws IOException, StreamException {

	}
}
