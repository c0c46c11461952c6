/*
 * Serializes a single tax handle as the only argument and pairs it with its own fixed method code.
 */
package com.seltenix.xmit.k2.para;

import java.io.IOException;

public class K2ODKTaxCommitArg extends K2ParaArg {
    public com.seltenix.xmit.k2.para.TaxHandle _handle;

    public void sendViaXmit(com.seltenix.xmit.XmitOutputStream xos) throws IOException, com.seltenix.xmit.StreamException {
        xos.writeObject(_handle);
    }

    public String getMethod() {
        return "2006";
    }
}
