package com.seltenix.rpc.transport.k2;

/**
 * Base of the K2 search service's arguments.
 */
public abstract class K2RPCArg extends com.seltenix.xmit.k2.K2RPCArg
{
}
