/*
 * Stand-in for the K2 server: the push service (collections), served under
 * the admin service's name.
 */
package k2stub;

import com.seltenix.xmit.XmitOutputStream;

public class PushService {
    private final Store store;

    public PushService(K2StandIn server) {
        this.store = server.store;
        server.register(AdminService.NAME, "73", new K2StandIn.Handler() {
            public void handle(K2StandIn.Request req, XmitOutputStream out) throws Exception {
                req.in.readString(); // charset
                Workspace ws = store.get(req.in.readUTFString(), Workspace.class);
                String alias = req.in.readString();
                Collection coll = store.collections.get(alias);
                if (coll == null)
                    store.collections.put(alias, coll = new Collection(alias));
                String h = store.newHandle("coll", coll);
                ws.opened.add(h);
                out.writeString(h);
            }
        });
        server.register(AdminService.NAME, "74", new K2StandIn.Handler() {
            public void handle(K2StandIn.Request req, XmitOutputStream out) throws Exception {
                String h = req.in.readString();
                store.get(h, Collection.class);
                store.drop(h);
            }
        });
    }
}
