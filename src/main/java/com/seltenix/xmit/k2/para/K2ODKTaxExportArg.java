/*
 * Writes a tax handle, a null string and a category handle, in that order, for the call named by
 * its method code.
 */
package com.seltenix.xmit.k2.para;

import java.io.IOException;

public class K2ODKTaxExportArg extends K2ParaArg {
    public com.seltenix.xmit.k2.para.TaxHandle _taxHandle;
    public com.seltenix.xmit.k2.para.TaxCatHandle _catHandle;

    public void sendViaXmit(com.seltenix.xmit.XmitOutputStream xos) throws IOException, com.seltenix.xmit.StreamException {
        xos.writeObject(_taxHandle);
        xos.writeString(null);      // always sent as null
        xos.writeObject(_catHandle);
    }

    public String getMethod() {
        return "2004";
    }
}
