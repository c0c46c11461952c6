/*
 * Reads the open result: a new TaxHandle is created on each call and filled from the stream, so no
 * state carries over between reads.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKTaxOpenOut extends com.seltenix.rpc.transport.RPCOut {

    public com.seltenix.xmit.k2.para.TaxHandle _handle;

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
        _handle = new TaxHandle();
        xis.readObject(_handle);
    }
}
