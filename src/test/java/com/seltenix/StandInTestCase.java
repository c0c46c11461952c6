package com.seltenix;

import com.seltenix.rpc.RemoteContext;

import junit.framework.TestCase;
import k2stub.K2StandIn;

/**
 * Starts the stand-in K2 server on a free loopback port for each test,
 * with a RemoteContext pointed at it.
 */
public abstract class StandInTestCase extends TestCase {

    protected K2StandIn server;
    protected RemoteContext ctx;

    protected void setUp() throws Exception {
        server = new K2StandIn(K2StandIn.loadSettings(null));
        ctx = new RemoteContext();
        ctx.setServerSpec("localhost:" + server.start(0));
    }

    protected void tearDown() throws Exception {
        server.stop();
    }
}
