/*
 * Reads a length-prefixed byte block: an int count, then exactly that many bytes into _data, e.g.
 * a count of 4 yields a four-byte array.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKTaxExportOut extends com.seltenix.rpc.transport.RPCOut {
    public byte[] _data;
    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
        int length = xis.readInt();
        _data = xis.readBytes(length);
    }
}
