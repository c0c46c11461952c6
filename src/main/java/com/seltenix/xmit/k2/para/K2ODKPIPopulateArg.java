/*
 * Argument for method "1007". It writes the fields in a fixed order: handle, char map, flags, the
 * two files, bulk data, doc keys, the three numeric limits and the merge flag. The receiver
 * depends on that order. The ticket spec sent is 1 rather than the base value 0.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * ODK PIPopulateArg RPC parameter class.
 */
public class K2ODKPIPopulateArg extends K2ParaArg 
	implements Internationalizable
{

	public	String _piHandle;
	public	File	_xmlData;
	public	File	_bulkFile;
	public	String[]	_docKeys;
	public	long	_numSkip;
	public	long	_numDocs;
	public	long	_maxPostings;
	public	boolean	_merge;
	public	Properties[]	_bulkData;
	public	String _charMap;
	public	long	_flags;
	


	/**
	 * The char map stored here is also written to the stream right after the handle.
	 */
	public void setCharSet(String aMap) {
		_charMap = aMap;
	}
	
	public String getCharSet() {
		return _charMap;
	}
	
	public void sendViaXmit(XmitOutputStream strm)
		throws IOException, StreamException
	{
		strm.writeString(_piHandle);
		strm.writeString(_charMap);
		strm.writeUInt(_flags);
		strm.writeFile(_xmlData);
		strm.writeFile(_bulkFile);

		// Bulk data is sent as a count followed by one properties block per element; a null array
		// sends only 0.
		if (_bulkData != null) {
			strm.writeInt(_bulkData.length);
			for (int i = 0; i < _bulkData.length; i++) {
			    strm.writeProperties(_bulkData[i]);
			}
		} else {
			strm.writeInt(0);
		}

		strm.writeArray(_docKeys);
		// The three long limits are written with writeUInt in the order skip, docs, postings.
		strm.writeUInt(_numSkip);
		strm.writeUInt(_numDocs);
		strm.writeUInt(_maxPostings);
		strm.writeBoolean(_merge);
	}
	
    public String getMethod() {
		return "1007";
    }
	
	/**
	 * Overrides the base ticket spec of 0.
	 */
	public short getTicketSpec() {
		return 1;
	}
}
