package com.seltenix.rpc;

/**
 * The ticket that a context's calls carry; toString() gives the ticket string.
 */
public interface Ticket
{
}
