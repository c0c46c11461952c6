/*
 * Stand-in for the K2 server: the ODK admin service ("K2OdkAdminService"),
 * workspaces and the PIs opened from them.
 */
package k2stub;

import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class AdminService {
    static final String NAME = "K2OdkAdminService";
    private static final String DATE = "yyyy-MM-dd HH:mm:ss";

    private final K2StandIn server;
    private final Store store;

    public AdminService(K2StandIn server) {
        this.server = server;
        this.store = server.store;
        server.register(NAME, "43", this::getServerInfo);
        server.register(NAME, "44", this::open);
        server.register(NAME, "45", (req, out) -> {
            Workspace ws = store.get(req.in.readUTFString(), Workspace.class);
            out.writeInt(ws.appData.size());
            for (Map.Entry<String, byte[]> e : ws.appData.entrySet()) {
                out.writeString(e.getKey());
                out.writeArray(e.getValue());
            }
        });
        server.register(NAME, "46", (req, out) -> setInfo(req.in));
        server.register(NAME, "47", (req, out) -> {
            String h = req.in.readUTFString();
            close(store.get(h, Workspace.class), h);
        });
        server.register(NAME, "48", (req, out) -> {
            Workspace ws = find(req.in.readString());
            while (!ws.handles.isEmpty())
                close(ws, ws.handles.get(0));
            store.workspaces.remove(ws.name);
        });
        server.register(NAME, "49", (req, out) -> {
            Workspace ws = find(req.in.readString());
            String newOwner = req.in.readString();
            boolean takeOver = (req.in.readUInt() & 1) != 0;
            ws.owner = takeOver ? req.user() : newOwner;
            ws.modified = new Date();
        });
        server.register(NAME, "70", (req, out) -> {
            req.in.readString(); // charset
            find(req.in.readString());
            String async = req.in.readString();
            if (!store.asyncHandles.contains(async))
                throw new K2StandIn.K2Error(-5014, "No call " + async + " to cancel");
        });
        registerPI();
    }

    private void registerPI() {
        server.register(NAME, "80", (req, out) -> {
            Workspace ws = store.get(req.in.readUTFString(), Workspace.class);
            String name = req.in.readString();
            String collAlias = req.in.readString();
            Pi pi = store.pis.get(name);
            if (pi == null && collAlias == null)
                throw new K2StandIn.K2Error(-1106, "PI not found: " + name);
            if (pi == null)
                store.pis.put(name, pi = new Pi(name, collAlias));
            ws.opened.add(store.put(name, pi)); // a PI's handle is its alias
            out.writeString(name);
        });
        server.register(NAME, "81", (req, out) -> {
            String h = req.in.readString();
            store.get(h, Pi.class);
            store.drop(h);
        });
        server.register(NAME, "82", (req, out) -> {
            Pi pi = store.get(req.in.readString(), Pi.class);
            String tpset = req.in.readString();
            pi.topicsets.remove(tpset);
            pi.topicsets.add((req.in.readUInt() & 1) != 0 ? 0 : pi.topicsets.size(), tpset);
        });
        server.register(NAME, "83", (req, out) -> {
            Pi pi = store.get(req.in.readString(), Pi.class);
            pi.topicsets.remove(req.in.readString());
        });
    }

    Workspace find(String name) {
        Workspace ws = store.workspaces.get(name);
        if (ws == null)
            throw new K2StandIn.K2Error(-1101, "Workspace not found: " + name);
        return ws;
    }

    private void open(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        String name = req.in.readString();
        long flags = req.in.readUInt();
        req.in.readString(); // charset
        String locale = req.in.readString();
        Workspace ws = store.workspaces.get(name);
        if ((flags & 1) != 0) {
            if (ws != null)
                throw new K2StandIn.K2Error(-1102, "Workspace already exists: " + name);
            ws = new Workspace(name, req.user(), locale != null ? locale : "englishx");
            store.workspaces.put(name, ws);
        }
        ws = find(name);
        if ((flags & 2) != 0)
            ws.owner = req.user();
        String h = store.newHandle("ws", ws);
        ws.handles.add(h);
        out.writeUTFString(h);
        out.writeString(ws.locale);
    }

    private void setInfo(XmitInputStream in) throws Exception {
        Workspace ws = store.get(in.readUTFString(), Workspace.class);
        if ((in.readUInt() & 1) != 0)
            ws.appData.clear();
        in.readString(); // charset
        int n = in.readInt();
        for (int i = 0; i < n; i++)
            ws.appData.put(in.readString(), in.readByteArray());
        ws.modified = new Date();
    }

    /** Closes a workspace handle; the last one closes what was opened from the workspace. */
    private void close(Workspace ws, String handle) {
        ws.handles.remove(handle);
        store.drop(handle);
        if (ws.handles.isEmpty()) {
            for (String h : ws.opened)
                store.drop(h);
            ws.opened.clear();
        }
    }

    private void getServerInfo(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        req.in.readString(); // charset
        boolean showAll = (req.in.readInt() & 1) != 0;
        SimpleDateFormat fmt = new SimpleDateFormat(DATE);
        int count = 0;
        for (Workspace ws : store.workspaces.values())
            if (showAll || ws.owner.equals(req.user()))
                count++;
        out.writeInt(count);
        for (Workspace ws : store.workspaces.values()) {
            if (!showAll && !ws.owner.equals(req.user()))
                continue;
            out.writeBoolean(true);
            out.writeString(ws.owner);
            out.writeString(ws.name);
            out.writeString(ws.locale);
            out.writeString(fmt.format(ws.created));
            out.writeString(fmt.format(ws.modified));
            out.writeShort((short) (ws.handles.isEmpty() ? 0 : 1));
            out.writeUInt(0);
            out.writeShort((short) 100);
        }
        out.writeString(server.settings.getProperty("alias"));
        out.writeString(server.settings.getProperty("description"));
        out.writeInt(Integer.parseInt(server.settings.getProperty("threads", "1")));
        out.writeInt(Integer.parseInt(server.settings.getProperty("asyncThreads", "1")));
    }
}
