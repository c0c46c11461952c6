package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * The K2PIVdkFieldRemove type has the method code "1009".
 * It removes a VDK field query.
 */
public class K2PIVdkFieldRemoveArg extends K2ParaArg
{
    public String _piHandle;
    public String _name;

    /** Sends the contents of this object to the specified output stream in Xmit format.
     * @param os An XmitOutputStream instance.
     */
    public void sendViaXmit(XmitOutputStream os) 
        throws IOException, StreamException 
    {
        // Only the handle and name are sent, in the same order as the add request, which also
        // sends an XML field.
        os.writeString(_piHandle);
        os.writeString(_name);
    }
    public String getMethod()
    {
        return "1009";
    }
}
