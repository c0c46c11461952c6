package com.seltenix.security.k2;

import com.seltenix.rpc.Ticket;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * A K2 user, known by the ticket that the server gave it.
 */
public class K2User implements Ticket, Xmitable {
    private String _ticket;

    public K2User() {
        this(null);
    }

    public K2User(String ticket) {
        _ticket = ticket;
    }

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
        xos.writeString(_ticket);
    }

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
        _ticket = xis.readString();
    }

    /** @return the ticket string, empty for a user without one */
    public String toString() {
        return _ticket == null ? "" : _ticket;
    }
}
