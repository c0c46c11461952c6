/*
 * Serializes an import request: the tax handle, then the contents of _taxFile via writeFile, then
 * the category handle.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.File;
import java.io.IOException;

public class K2ODKTaxImportArg extends K2ParaArg {
    public com.seltenix.xmit.k2.para.TaxHandle _taxHandle;
    public com.seltenix.xmit.k2.para.TaxCatHandle _catHandle;
    public File _taxFile;

    /**
     * The file sits between the two handles on the wire, unlike the field declaration order, so
     * keep this sequence.
     */
    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
    {
        xos.writeObject(_taxHandle);
        xos.writeFile(_taxFile);
        xos.writeObject(_catHandle);
    }

    public String getMethod() {
        return "2003";
    }
}
