/*
 * Holds the arguments of one call and serializes them: sendViaXmit writes a tax handle, the name
 * and id strings, a parent category handle, a boolean and a source category handle, in that order.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2ODKTaxCatNewArg extends com.seltenix.xmit.k2.para.K2ParaArg {
    //Arguments
    public com.seltenix.xmit.k2.para.TaxHandle _taxHandle;
    public String _catName;
    public String _catId;
    public com.seltenix.xmit.k2.para.TaxCatHandle _parent;
    public boolean _refCat;
    public com.seltenix.xmit.k2.para.TaxCatHandle _src;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
        xos.writeObject(_taxHandle);
        xos.writeString(_catName);
        xos.writeString(_catId);
        xos.writeObject(_parent);
        xos.writeBoolean(_refCat);
        xos.writeObject(_src);

    }

    /**
     * Fixed method code; each argument class here returns a different one.
     */
    public String getMethod() {
        return "2007";
    }
}
