package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Parameters for PISearchGetInfo method
 *
 */
public class K2PISearchGetInfoArg extends K2ParaArg {
    public com.seltenix.xmit.k2.para.PISearchHandle _search;
    public int _action;

    /**
     * Constructor of K2PISearchGetInfoArg
     */
    public K2PISearchGetInfoArg(){
    }

    /**
     * @param os OutputStream
     * @exception IOException
     */
    public void sendViaXmit(XmitOutputStream os) throws IOException, StreamException
    {
        // The action code is written ahead of the search handle.
        os.writeInt(_action);
        os.writeObject(_search);
    }

    /**
     * Get RPC method id
     * @return String RPC Method id
     */
    public String getMethod() {
        return "1010";
    }
}
