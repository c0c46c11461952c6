/*
 * Passes the TicketServerImpl to the base class and adds no members of its own.
 */
package com.seltenix.parametric.server.impl;

import com.seltenix.parametric.server.ServerInformation;
import com.seltenix.xmit.k2.server.TicketServerImpl;

public class ServerInfoImpl extends TicketImpl implements ServerInformation {

    public ServerInfoImpl(TicketServerImpl server) {
        super(server);
    }
}
