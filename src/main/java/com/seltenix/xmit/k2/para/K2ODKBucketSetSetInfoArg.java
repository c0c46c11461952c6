/*
 * Argument for method "3005". It writes _bsHandle as an object, then the number of _props entries.
 * Each entry follows as its own pair count and key/value strings. A null array is sent as a count
 * of 0.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.parametric.entity.BucketDefProperties;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class contains input parameter for bucket set PI_INFO
 *
 */
public class K2ODKBucketSetSetInfoArg extends K2ParaArg {

	public BSHandle _bsHandle;
	public BucketDefProperties[] _props;
	
    public void sendViaXmit(XmitOutputStream strm)
		throws IOException, StreamException {
			
		strm.writeObject(_bsHandle);
		if(_props != null ){
			int len= _props.length;
			strm.writeInt(len);
			for(int i = 0; i < len; i++){
				Hashtable fieldDef = _props[i];
				// The pair count comes before the pairs so the receiver knows how many to read; an
				// entry {a=1, b=2} is sent as 2, a, 1, b, 2.
				strm.writeInt(fieldDef.size());
				Enumeration en= fieldDef.keys();
				while(en.hasMoreElements()){
					String key = (String)en.nextElement();
					strm.writeString(key);
					strm.writeString((String) fieldDef.get(key));
				}
			}
		}
		else strm.writeInt(0);
    }
	
    public String getMethod() {
		return "3005";
    }

}
