package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * The K2PISelectRange type is an embedded type.
 */
public class K2PISelectRange implements Xmitable 
{
    public boolean rangeSpecified;
    public String lowerLimit;
    public String upperLimit;

    /** Sends the contents of this object to the specified output stream in Xmit format.
     * @param os An XmitOutputStream instance.
     */
    public void sendViaXmit(XmitOutputStream os) 
        throws IOException, StreamException 
    {
        os.writeBoolean(rangeSpecified);
        // The limits are written only when rangeSpecified is true, so the reader must test the
        // same flag before reading them.
        if (rangeSpecified) {
            os.writeString(lowerLimit);
            os.writeString(upperLimit);
        } 
    }

    /** Acquires the contents of this object from the specified input stream in Xmit format.
     * @param is An XmitInputStream instance.
     */
    public void receiveViaXmit(XmitInputStream is) 
        throws IOException, StreamException 
    {
        rangeSpecified = is.readBoolean();
        // When no range is specified, the limits are not read and keep whatever values this object
        // held before.
        if (rangeSpecified) {
            lowerLimit = is.readString();
            upperLimit = is.readString();
        } 
    }

}
