package com.seltenix.xmit;

import java.io.IOException;

/**
 * An object that writes itself to an xmit stream and reads itself back.
 */
public interface Xmitable
{
    public void sendViaXmit(XmitOutputStream os)
        throws IOException, StreamException;

    public void receiveViaXmit(XmitInputStream is)
        throws IOException, StreamException;
}
