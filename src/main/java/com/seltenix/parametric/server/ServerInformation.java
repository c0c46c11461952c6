package com.seltenix.parametric.server;

/**
 * A server that VParametricSearch.getServerInfo lists.
 */
public interface ServerInformation extends TicketServer
{
}
