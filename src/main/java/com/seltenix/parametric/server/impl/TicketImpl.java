/*
 * Wraps a TicketServerImpl behind the TicketServer interface by reading its fields on each call,
 * so the results follow later changes to the wrapped object. Every getter checks for a null
 * wrapped object and returns null for text values or 0 for numeric ones.
 */
package com.seltenix.parametric.server.impl;

import com.seltenix.parametric.server.TicketServer;
import com.seltenix.xmit.k2.server.TicketServerImpl;

public class TicketImpl implements TicketServer {
    
    
    TicketServerImpl _impl;
     
    public TicketImpl(TicketServerImpl server) {
        // A null server is accepted here, and every getter then returns its default.
        _impl = server;
    }
    
    /* (non-Javadoc)
     * @see com.seltenix.parametric.server.TicketServer#getServerSpec()
     */
    public String getServerSpec() {
        return _impl == null ? null : _impl.serverSpec;
    }

    /* (non-Javadoc)
     * @see com.seltenix.parametric.server.TicketServer#getServerAlias()
     */
    public String getServerAlias() {
        return _impl == null ? null : _impl.serverAlias;
    }

    /* (non-Javadoc)
     * @see com.seltenix.parametric.server.TicketServer#getNumThreads()
     */
    public short getNumThreads() {
        return _impl == null ? 0 : _impl.numThreads;
    }

    /* (non-Javadoc)
     * @see com.seltenix.parametric.server.TicketServer#getState()
     */
    public short getState() {
        return _impl == null ? 0 : _impl.state;
    }

    /* (non-Javadoc)
     * @see com.seltenix.parametric.server.TicketServer#getDescription()
     */
    public String getDescription() {
        return _impl == null ? null : _impl.description;
    }
}
