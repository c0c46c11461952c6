/*
 * Stand-in for the K2 server: the K2 search service (no service name):
 * searches over collections and repository sign-on.
 */
package k2stub;

import com.seltenix.coll.VRepository;
import com.seltenix.security.k2.K2Repository;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchService {
    /** A search: its hits in the order of the documents, the fields asked, the documents gone through. */
    static class Search {
        final List<Doc> hits = new ArrayList<Doc>();
        String[] fields;
        int processed, millis;
    }

    private final K2StandIn server;
    private final Store store;

    public SearchService(K2StandIn server) {
        this.server = server;
        this.store = server.store;
        server.register(null, "513", (req, out) -> out.writeString(store.newHandle("search", search(req.in))));
        server.register(null, "514", (req, out) -> receive(req, out));
        server.register(null, "516", (req, out) -> {
            String h = req.in.readString();
            store.get(h, Search.class);
            store.drop(h);
        });
        server.register(null, "548", (req, out) -> authenticate(req.in, out));
    }

    /** Reads K2SearchNewArg; a document is a hit when it matches both the query and the source query. */
    private Search search(XmitInputStream in) throws Exception {
        in.readString(); // locale
        in.readString(); // charset
        long maxDoc = in.readUInt();
        in.readUInt(); // max hits
        in.readUInt(); // max search time
        in.readShort(); // search preference
        in.readBoolean(); // field read flag
        in.readInt(); // precision
        String srcQuery = in.readString();
        in.readString(); // its parser
        in.readFloat(); // its threshold
        String query = in.readString();
        in.readString(); // its parser
        in.readInt(); // its threshold
        in.readString(); // sort spec: hits keep the order of the documents
        in.readString(); // date output format
        Search s = new Search();
        s.fields = in.readStringArray();
        String[] collNames = in.readStringArray();
        in.readStringArray(); // server aliases
        in.readInt(); // adaptive ranking: search type, query and parser, user and document tensors
        in.readString();
        in.readString();
        readTensor(in);
        readTensor(in);
        in.readBoolean(); // quick search
        for (int i = in.readInt(); i > 0; i--) { // client specific pairs
            in.readString();
            in.readString();
        }
        if (in.readBoolean()) // user
            in.readString();
        in.readString(); // broker signature
        if (in.readBoolean()) { // highlighting: field count, fields, start and end tags, query, parser
            in.readInt();
            readStrings(in, 3);
            in.readString();
            in.readString();
        }
        in.readInt(); // passage count and bytes
        in.readInt();

        long start = System.currentTimeMillis();
        for (String name : collNames) {
            Collection c = name != null ? store.collections.get(name) : null;
            if (c == null)
                throw new K2StandIn.K2Error(-33, "Collection not available: " + name);
            for (Doc d : c.docs.values()) {
                s.processed++;
                if (d.matches(query) && d.matches(srcQuery) && (maxDoc == 0 || s.hits.size() < maxDoc))
                    s.hits.add(d);
            }
        }
        s.millis = (int) (System.currentTimeMillis() - start);
        return s;
    }

    private static void readTensor(XmitInputStream in) throws Exception {
        if (!in.readBoolean())
            return;
        in.readInt(); // entity type
        in.readString(); // key
        in.readShort(); // parse tree
        in.readInt();
        in.readInt();
        readStrings(in, 2);
    }

    private static void readStrings(XmitInputStream in, int arrays) throws Exception {
        for (int i = 0; i < arrays; i++)
            in.readStringArray();
    }

    /** K2SearchRecvOut: a page of hits from docStart (the first is 1), one row of the asked fields each. */
    private void receive(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        long docStart = req.in.readUInt(), docPage = req.in.readUInt();
        Search s = store.get(req.in.readString(), Search.class);
        int from = (int) Math.min(docStart - 1, s.hits.size());
        List<Doc> rows = s.hits.subList(from, (int) Math.min(from + docPage, s.hits.size()));
        out.writeInt((int) docStart);
        out.writeInt(rows.size());
        out.writeInt(s.millis);
        out.writeInt(s.hits.size());
        out.writeInt(s.processed);
        out.writeShort((short) 0); // no error, no message
        out.writeString(null);
        if (!rows.isEmpty()) {
            // K2StructWire.readSquare: rows, columns, then the cells as one block of strings
            ByteArrayOutputStream cells = new ByteArrayOutputStream();
            XmitOutputStream cellOut = new XmitOutputStream(cells, VerityCharMap.toJavaName(req.charMap));
            for (Doc d : rows)
                for (String f : s.fields)
                    cellOut.writeString("k2dockey".equals(f) ? d.key : d.fields.get(f));
            out.writeBoolean(true);
            out.writeInt(rows.size());
            out.writeShort((short) s.fields.length);
            out.writeArray(cells.toByteArray());
        }
        out.writeShort((short) 0); // no collection in error
    }

    /**
     * Signs on to a repository named in the settings (repository.NAME.type, .required, .optional):
     * accepted when a key of each required type is given.
     */
    private void authenticate(XmitInputStream in, XmitOutputStream out) throws Exception {
        in.readString(); // locale
        in.readString(); // charset
        in.readShort(); // repository count
        in.readInt(); // encryption: the keys come as they are
        K2Repository repo = new K2Repository();
        in.readObject(repo);
        Set<Integer> given = new HashSet<Integer>();
        in.readBoolean(); // K2CredentialsArray: present, encryption, sets of (key type, key)
        in.readBoolean();
        for (int n = in.readInt(); n > 0; n--)
            for (int k = in.readInt(); k > 0; k--) {
                int type = in.readInt();
                if (in.readString() != null)
                    given.add(type);
            }
        String prefix = "repository." + repo.name + ".";
        repo.type = server.settings.getProperty(prefix + "type");
        if (repo.type == null)
            throw new K2StandIn.K2Error(-1104, "Unknown repository: " + repo.name);
        repo.credKeyTypes = keyTypes(prefix + "required");
        repo.optionalCredKeyTypes = keyTypes(prefix + "optional");
        boolean ok = true;
        for (int type : repo.credKeyTypes)
            ok &= given.contains(type);
        repo.credState = ok ? VRepository.CredentialValid : VRepository.CredentialInvalid;
        out.writeShort((short) 1);
        out.writeObject(repo);
        out.writeShort((short) (ok ? 0 : -1104));
        out.writeInt(0); // the reply's last int, which the SDK reads past
    }

    private int[] keyTypes(String setting) {
        return Arrays.stream(server.settings.getProperty(setting, "").split(","))
            .map(String::trim).filter(t -> !t.isEmpty()).mapToInt(Integer::parseInt).toArray();
    }
}
