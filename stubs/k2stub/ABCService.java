/*
 * Stand-in for the K2 server: the ODK ABC service ("K2OdkABCService"),
 * topicsets.
 */
package k2stub;

import com.seltenix.xmit.XmitOutputStream;

public class ABCService {
    static final String NAME = "K2OdkABCService";

    private final Store store;

    public ABCService(K2StandIn server) {
        this.store = server.store;
        server.register(NAME, "50", new K2StandIn.Handler() {
            public void handle(K2StandIn.Request req, XmitOutputStream out) throws Exception {
                Workspace ws = store.get(req.in.readUTFString(), Workspace.class);
                req.in.readString(); // charset
                String name = req.in.readString();
                Topicset ts = ws.topicsets.get(name);
                if (ts == null)
                    ws.topicsets.put(name, ts = new Topicset(name));
                String h = store.newHandle("tpset", ts);
                ws.opened.add(h);
                out.writeUTFString(h);
            }
        });
        server.register(NAME, "51", new K2StandIn.Handler() {
            public void handle(K2StandIn.Request req, XmitOutputStream out) throws Exception {
                String h = req.in.readUTFString();
                store.get(h, Topicset.class);
                store.drop(h);
            }
        });
    }
}
