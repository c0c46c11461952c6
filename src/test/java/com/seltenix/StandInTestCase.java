package com.seltenix;

import com.seltenix.organize.K2IndexerContext;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.security.k2.K2User;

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
        // start(0) lets the server pick a free port and returns it. The spec is built from that
        // return value.
        server = new K2StandIn(K2StandIn.loadSettings(null));
        ctx = new RemoteContext();
        ctx.setServerSpec("localhost:" + server.start(0));
    }

    /** @return an index server context for the user, pointed at the stand-in */
    protected K2IndexerContext indexer(String user) {
        // Each call makes a fresh context with its own ticket, so one test can act as several
        // users.
        K2IndexerContext indexer = new K2IndexerContext();
        indexer.setServerSpec("localhost", server.getPort());
        indexer.setTicket(new K2User(user));
        return indexer;
    }

    protected void tearDown() throws Exception {
        server.stop();
    }
}
