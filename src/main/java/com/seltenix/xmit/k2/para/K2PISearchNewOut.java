/*
 * Reads a search handle result: a fresh PISearchHandle is created on every read and filled in
 * place from the stream, replacing any earlier handle.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Output results for PISearchNew
 *
 */

public class K2PISearchNewOut extends com.seltenix.rpc.transport.RPCOut {
    public PISearchHandle _handle;

    public K2PISearchNewOut() {
        super();
    }

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        _handle = new com.seltenix.xmit.k2.para.PISearchHandle();
        xis.readObject(_handle);
    }
}
