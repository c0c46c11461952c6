package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * The K2PIVdkFieldAdd type has the method code "1008".
 * It adds a new VDK field query.
 */
public class K2PIVdkFieldAddArg extends K2ParaArg
{
    public String _piHandle;
    public String _name;
    public String _xmlField;

    /** Sends the contents of this object to the specified output stream in Xmit format.
     * @param os An XmitOutputStream instance.
     */
    public void sendViaXmit(XmitOutputStream os) 
        throws IOException, StreamException 
    {
        // Three strings go in fixed order: handle, field name, then the XML field. Reordering them
        // changes which slot the receiver reads each one into.
        os.writeString(_piHandle);
        os.writeString(_name);
        os.writeString(_xmlField);
    }
    public String getMethod()
    {
        return "1008";
    }
}
