/*
 * Argument for method "3000". It writes _piHandle, _bsName and _openMode, then two
 * field-definition sections. The first is a count and key/value pairs from _xmlFieldDefs. The
 * second is a count of _piFieldDefs entries, each followed by its own pair count and pairs. A null
 * table or array is sent as count 0.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.parametric.entity.BucketDefProperties;
import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;
import java.util.Enumeration;

/**
 * ODK BucketSetOpenArg RPC parameter class.
 */
public class K2ODKBucketSetOpenArg extends K2ParaArg 
{
	/**
	 * Valid values for _openMode; an unset _openMode is 0, so MustExist applies unless the caller
	 * changes it.
	 */
	public static final short PIBucketSet_OpenMode_MustExist   = 0; //  MUST exist or fail (default)
	public static final short PIBucketSet_OpenMode_CreateOk    = 1; //  open if exist OK, create if not <not fail>
	public static final short PIBucketSet_OpenMode_CreateOnly  = 2; //  MUST NOT exist or fail
	
	public	String		_piHandle;
	public	String		_bsName;
	public	short		_openMode;
	public	BucketsetProperties	_xmlFieldDefs;
	public	BucketDefProperties	_piFieldDefs[];
	
	public void sendViaXmit(XmitOutputStream strm)
		throws IOException, StreamException
	{
		strm.writeString(_piHandle);
		strm.writeString(_bsName);
		// The mode is sent as a short, between the two names and the field definitions.
		strm.writeShort(_openMode);
		int size;
		if ( _xmlFieldDefs != null ) {
			size = _xmlFieldDefs.size();
			strm.writeInt(size);
		    for ( Enumeration e = _xmlFieldDefs.keys() ; e.hasMoreElements() ; ) {
		    	String key   = (String) e.nextElement();
		    	String value = (String) _xmlFieldDefs.get(key);
		    	strm.writeString(key);
		    	strm.writeString(value);
			}
		} else {
			strm.writeInt(0);
		}
		if ( _piFieldDefs != null ) {
			size = _piFieldDefs.length;
			strm.writeInt(size);
			for ( int i = 0 ; i < size ; i++ ) {
				// A null element still sends a pair count of 0, so the entries sent match the
				// array length; for three entries with a null middle one the stream holds 3, n0
				// pairs, 0, n2 pairs.
				if ( _piFieldDefs[i] != null ) {
					strm.writeInt(_piFieldDefs[i].size());
		    		for ( Enumeration e = _piFieldDefs[i].keys() ; e.hasMoreElements() ; ) {
		    			String key   = (String) e.nextElement();
		    			String value = (String) _piFieldDefs[i].get(key);
		    			strm.writeString(key);
		    			strm.writeString(value);
					}
				} else {
	    			strm.writeInt(0);
				}
			}
		} else {
			strm.writeInt(0);	
		}
	}
	
    public String getMethod() {
		return "3000";
    }
	
}
