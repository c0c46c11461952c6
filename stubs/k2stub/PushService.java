/*
 * Stand-in for the K2 server: the push service (collections), served under
 * the admin service's name.
 */
package k2stub;

import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class PushService {
    // submit options and actions, operate options (see VCollection)
    private static final int HOLD = 0x100, RELEASE = 0x200, PATHS = 0x8000;
    private static final int INSERT = 1, UPDATE = 2, DELETE = 3, MODIFY = 4, MODIFY_ONLINE = 5;
    private static final int MAX_MERGE = 1, SQUEEZE = 2, MAX_CLEAN = 16, READ_ONLY = 32, PURGE = 0x100;
    private static final int KEY_NOT_FOUND = -1103;

    /** A submission held for a batch: its action and the document as sent. */
    public static class Submit {
        final int action;
        final Doc doc;

        Submit(int action, Doc doc) {
            this.action = action;
            this.doc = doc;
        }
    }

    /** What a submission answers: each key with its return code, and diagnostic messages. */
    private static class Reply {
        final List<String> keys = new ArrayList<String>();
        final List<Integer> codes = new ArrayList<Integer>();
        final StringBuilder diag = new StringBuilder();
        boolean changed;

        void add(String key, int code) {
            keys.add(key);
            codes.add(code);
        }
    }

    private final K2StandIn server;
    private final Store store;

    public PushService(K2StandIn server) {
        this.server = server;
        this.store = server.store;
        server.register(AdminService.NAME, "73", (req, out) -> {
            String charset = req.in.readString();
            Workspace ws = store.get(req.in.readUTFString(), Workspace.class);
            String alias = req.in.readString();
            Collection coll = store.collections.get(alias);
            if (coll == null) {
                store.collections.put(alias, coll = new Collection(alias));
                coll.locale = ws.locale;
                coll.charset = charset;
            }
            String h = store.newHandle("coll", coll);
            ws.opened.add(h);
            out.writeString(h);
        });
        server.register(AdminService.NAME, "74", (req, out) -> {
            String h = req.in.readString();
            store.get(h, Collection.class);
            store.drop(h);
        });
        server.register(AdminService.NAME, "75", (req, out) -> getInfo(req.in, out));
        server.register(AdminService.NAME, "77", (req, out) -> operate(req.in));
        server.register(AdminService.NAME, "78", (req, out) -> submit(req.in, out));
        server.register(AdminService.NAME, "79", (req, out) -> submitBulk(req.in, out));
    }

    private void getInfo(XmitInputStream in, XmitOutputStream out) throws Exception {
        in.readString(); // charset
        store.get(in.readUTFString(), Workspace.class);
        String alias = in.readString(), path = in.readString();
        in.readUInt(); // flags
        String dir = server.settings.getProperty("collectionDir") + "/";
        if (alias == null && path != null && path.startsWith(dir))
            alias = path.substring(dir.length());
        Collection c = alias != null ? store.collections.get(alias) : null;
        if (c == null)
            throw new K2StandIn.K2Error(-33, "Collection not available: " + (alias != null ? alias : path));
        out.writeString(dir + c.alias);
        for (Date d : new Date[] { c.created, c.modified, c.squeezed, c.purged })
            out.writeString(d == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d));
        out.writeString(c.locale);
        out.writeString(c.charset);
        out.writeInt(c.parts);
        out.writeUInt(c.docs.size());
        out.writeUInt(c.deleted);
        out.writeUInt(0); // DDD and DID sizes: the stand-in keeps no index files
        out.writeUInt(0);
    }

    /** Purges or optimizes: each optimize type changes what the stand-in holds of it, if anything. */
    private void operate(XmitInputStream in) throws Exception {
        Collection c = store.get(in.readUTFString(), Collection.class);
        int flags = (int) in.readUInt();
        Date now = new Date();
        if ((flags & PURGE) != 0) {
            c.docs.clear();
            c.deleted = c.parts = 0;
            c.purged = now;
        }
        if ((flags & (MAX_MERGE | MAX_CLEAN)) != 0)
            c.parts = Math.min(c.parts, 1);
        if ((flags & MAX_CLEAN) != 0)
            c.deleted = 0;
        if ((flags & SQUEEZE) != 0)
            c.squeezed = now;
        if ((flags & READ_ONLY) != 0)
            c.readOnly = true;
        c.modified = now;
    }

    /** A document, held for a batch, or the release of the batch, or applied at once. */
    private void submit(XmitInputStream in, XmitOutputStream out) throws Exception {
        Collection c = writable(in.readUTFString());
        in.readString(); // charset: content is read as UTF-8
        int flags = (int) in.readUInt();
        in.readShort(); // size of the batch: the stand-in applies it when it is released
        Doc d = new Doc(in.readString());
        Properties meta = in.readProperties();
        for (String name : meta.stringPropertyNames())
            d.fields.put(name, meta.getProperty(name));
        for (int i = in.readInt(); i > 0; i--) {
            String zone = in.readString(), value = in.readString();
            d.zones.merge(zone, value != null ? value : "", (a, b) -> a + " " + b);
        }
        byte[][] content = new byte[in.readInt()][];
        for (int i = 0; i < content.length; i++)
            content[i] = in.readByteArray();
        StringBuilder text = new StringBuilder();
        for (byte[] b : content) {
            boolean path = (flags & PATHS) != 0 && in.readShort() == 1;
            text.append(new String(path ? Files.readAllBytes(Paths.get(new String(b, "UTF-8"))) : b, "UTF-8"))
                .append('\n');
        }
        d.text = text.toString();

        Reply r = new Reply();
        if ((flags & HOLD) != 0)
            c.held.add(new Submit(flags & 0xFF, d));
        else if ((flags & RELEASE) != 0) {
            for (Submit s : c.held)
                apply(c, s.action, s.doc, r);
            c.held.clear();
        } else
            apply(c, flags & 0xFF, d, r);
        answer(c, r, out);
    }

    /** Bulk load, in the stand-in's bulk format (Doc.bulk). */
    private void submitBulk(XmitInputStream in, XmitOutputStream out) throws Exception {
        Collection c = writable(in.readUTFString());
        String charset = VerityCharMap.toJavaName(in.readString());
        int action = (int) in.readUInt();
        Reply r = new Reply();
        for (Map<String, String> record : Doc.bulk(new String(in.readByteArray(), charset)))
            apply(c, action, Doc.of(record), r);
        answer(c, r, out);
    }

    private Collection writable(String handle) {
        Collection c = store.get(handle, Collection.class);
        if (c.readOnly)
            throw new K2StandIn.K2Error(-33, "Collection " + c.alias + " is read-only");
        return c;
    }

    private void apply(Collection c, int action, Doc d, Reply r) {
        Doc old = c.docs.get(d.key);
        if (d.key == null || old == null && action != INSERT && action != UPDATE) {
            r.add(d.key, KEY_NOT_FOUND);
            return;
        }
        switch (action) {
        case INSERT:
            if (old != null) {
                r.diag.append("Document ").append(d.key).append(" exists: not inserted\n");
                return;
            }
            c.docs.put(d.key, d);
            r.add(d.key, INSERT);
            break;
        case UPDATE:
            c.docs.put(d.key, d);
            r.add(d.key, old == null ? INSERT : UPDATE);
            break;
        case DELETE:
            c.docs.remove(d.key);
            c.deleted++;
            r.add(d.key, DELETE);
            break;
        case MODIFY:
        case MODIFY_ONLINE:
            old.fields.putAll(d.fields);
            r.add(d.key, UPDATE);
            break;
        default:
            throw new K2StandIn.K2Error(-5001, "Unknown action " + action);
        }
        r.changed = true;
    }

    /** A call that changed documents adds a partition to the collection. */
    private void answer(Collection c, Reply r, XmitOutputStream out) throws Exception {
        if (r.changed) {
            c.parts++;
            c.modified = new Date();
        }
        out.writeArray(r.keys.toArray(new String[0]));
        out.writeArray(r.codes.stream().mapToInt(Integer::intValue).toArray());
        out.writeArray(r.diag.length() == 0 ? null : (r.diag + "\0").getBytes("UTF-8"));
    }
}
