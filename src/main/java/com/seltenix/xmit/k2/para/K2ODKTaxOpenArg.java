/*
 * Writes the open arguments in a fixed order: character map, handle string, name, an optional file
 * and the open mode; the char-set accessors satisfy Internationalizable by reading and writing
 * _charMap.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.File;
import java.io.IOException;

/**
 * Parameters for ODKTax_Open method
 *
 */


public class K2ODKTaxOpenArg extends K2ParaArg implements Internationalizable {

    public String _piHandle;
    public String _taxName;
    public File _taxFile;
    /**
     * Holds one of the PITax_OpenMode constants below and is written as a short.
     */
    public short _openMode;
    public String _charMap;

    //
    // Flag to define the enum order of the open mode fields
    //
	public static final short
		PITax_OpenMode_MustExist  =      0,
		PITax_OpenMode_CreateOk   =      1,
		PITax_OpenMode_CreateOnly =      2;

    public void setCharSet(String charMap) {
        _charMap = charMap;
    }

    public String getCharSet() {
        return _charMap;
    }

    public void sendViaXmit(XmitOutputStream xos)
        throws IOException, StreamException
    {
        xos.writeString(_charMap);
        xos.writeString(_piHandle);
        xos.writeString(_taxName);
        // With no file an int 0 is written in its place, so the mode short still comes last.
        if (_taxFile == null)
            xos.writeInt(0);
        else
            xos.writeFile(_taxFile);
        xos.writeShort(_openMode);
    }

    public String getMethod() {
        return "2000";
    }

    /**
     * Returns 1 instead of the base value, like the browse and search-new arguments.
     */
    public short getTicketSpec() {
    	return 1;
    }
}
