/*
 * Writes a multi-valued property set onto an xmit stream as an int count followed by name/value
 * string pairs, and writes a lone count of 0 when the set is null.
 */
package com.seltenix.xmit.k2;

import com.seltenix.util.MultiValueProperties;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;
import java.util.Enumeration;

public class MultiValuePropertyXmitter {

    public static void sendProperties(XmitOutputStream strm,
        MultiValueProperties p) throws IOException, StreamException {
        if (p != null) {
            strm.writeInt(p.size()); // save the # of properties   
            Enumeration names = p.propertyNames();
            while (names.hasMoreElements()) { 
                String name = (String) names.nextElement();
                String[] values = p.getProperties(name);
                // Each value of a name becomes its own pair that repeats the name, so a name with
                // values {a, b} is sent as name, a, name, b.
                for (int i = 0; i<values.length; i++) {
					strm.writeString(name);
					strm.writeString(values[i]);
                }
			}
		}
		else strm.writeInt(0); // save the # of properties
    }
}
