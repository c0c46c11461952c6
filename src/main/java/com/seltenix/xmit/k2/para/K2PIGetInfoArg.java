/*
 * Writes the single handle string as the argument of the call whose code getMethod returns.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Parameters for PIGetInfo method
 *
 */

public class K2PIGetInfoArg extends K2ParaArg {
    public String _piHandle;

    /**
     * Empty constructor; _piHandle stays null until set.
     */
    public K2PIGetInfoArg() {
     
    }

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
    {
        xos.writeString(_piHandle);
    }

    public String getMethod() {
        return "1003";
    }
}
