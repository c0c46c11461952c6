/*
 * Tests remote calls made through K2ServiceRegistry and AbstractSkel. A lookup against a port
 * where nothing listens must fail with a RemoteException within the timeout. An error the server
 * returns must reach the caller as a ServerException carrying the server's code.
 */
package com.seltenix.services.k2;

import com.seltenix.StandInTestCase;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.rpc.transport.k2.AbstractSkel;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.server.ServerGetInfoArg;
import com.seltenix.xmit.k2.server.ServerGetInfoOut;

import java.net.ServerSocket;
import java.rmi.RemoteException;

public class K2ServiceRegistryTest extends StandInTestCase {

    /**
     * Looks up the base service for the given context and asks for server info with the utf8
     * character set.
     */
    private ServerGetInfoOut getServerInfo(RemoteContext c) throws Exception {
        ServerGetInfoArg arg = new ServerGetInfoArg();
        arg._charSet = "utf8";
        K2BaseService svc = (K2BaseService) K2ServiceRegistry.getInstance()
            .lookup(c, "com.seltenix.services.k2.K2BaseService");
        return svc.getServerInfo(arg);
    }

    public void testNoServerIsARemoteException() throws Exception {
        // Port 0 makes the system choose a free port; closing the socket leaves a port with
        // nothing listening.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        RemoteContext none = new RemoteContext();
        none.setServerSpec("localhost", port);
        none.setTimeout(2);
        long start = System.currentTimeMillis();
        try {
            getServerInfo(none);
            fail();
        } catch (RemoteException e) {
            // The call must give up within 3000 ms.
            assertTrue(System.currentTimeMillis() - start < 3000);
        }
    }

    /** A skeleton of a service that the server does not serve. */
    static class UnservedSkel extends AbstractSkel {
        void call() throws Exception {
            xmit("NoSuchService", new ServerGetInfoArg(), null, true);
        }
    }

    public void testServerErrorReachesCallerWithItsCode() throws Exception {
        UnservedSkel skel = new UnservedSkel();
        skel.setContext(ctx);
        try {
            skel.call();
            fail();
        } catch (ServerException e) {
            // The server's code arrives unchanged in the ServerException.
            assertEquals(-5000, e.getCode());
        }
    }
}
