package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * The K2PITaxGetInfo type has the method code "2005". It gets
 * the information about a PI taxonomy.
 */
public class K2PITaxGetInfoArg extends K2ParaArg
{
    public TaxHandle _taxHandle;
    public boolean   _requestCats;

    public void sendViaXmit(XmitOutputStream os)
        throws IOException, StreamException
    {
        os.writeObject(_taxHandle);
        // The flag follows the handle, and its place in the stream is fixed by this write order.
        os.writeBoolean(_requestCats);
    }
    public String getMethod()
    {
        return "2005";
    }
}
