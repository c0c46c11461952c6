/*
 * Moves _bsName and _piAlias across the xmit stream. sendViaXmit writes both strings when the name
 * is set and only a null name otherwise. receiveViaXmit mirrors that, reading the alias only after
 * a non-null name, so the two sides stay aligned.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.Serializable;

public class BSHandle implements Xmitable, Serializable {

	public	String	_bsName;
	public	String	_piAlias;
	
	public void sendViaXmit(XmitOutputStream strm)
		throws IOException, StreamException
	{
		if ( _bsName != null ) {
			strm.writeUTFString(_bsName);
			strm.writeUTFString(_piAlias);
		} else {
			strm.writeUTFString(null);
		}
	}
	
	public void receiveViaXmit(XmitInputStream strm)
		throws IOException, StreamException
	{
		_bsName	= strm.readUTFString();
		if ( _bsName != null ) {
			_piAlias = strm.readUTFString();
		} else {
			_piAlias = null;
		}
		
	}
	
	/**
	 * Both fields are joined with @, so a handle with neither field set prints as null@null.
	 */
	public String toString() {
		return _bsName + "@" + _piAlias;
	}
	
}
