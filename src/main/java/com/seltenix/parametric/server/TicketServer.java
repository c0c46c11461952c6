/*
 * Declares read-only accessors for a server's spec, alias, thread count, state and description.
 */
package com.seltenix.parametric.server;

/**
 * A K2 server.
 */
public interface TicketServer
{
    public String getServerSpec();

    public String getServerAlias();

    public short getNumThreads();

    public short getState();

    public String getDescription();
}
