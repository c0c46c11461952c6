/*
 * Stand-in for the K2 server: its own calls (K2BaseService), answered
 * from the stand-in's settings.
 */
package k2stub;

import com.seltenix.xmit.XmitOutputStream;

public class BaseService {
    private final K2StandIn server;

    public BaseService(K2StandIn server) {
        this.server = server;
        server.register(null, "500", this::getServerInfo);
    }

    /** ServerGetInfoOut: the list of servers, which is this one. */
    void getServerInfo(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        req.in.readString(); // charset
        out.writeInt(1);
        out.writeBoolean(true);
        out.writeString("localhost:" + server.getPort());
        out.writeString(server.settings.getProperty("alias"));
        out.writeShort(Short.parseShort(server.settings.getProperty("threads", "1")));
        out.writeShort(Short.parseShort(server.settings.getProperty("state", "0")));
        out.writeString(server.settings.getProperty("description"));
    }
}
