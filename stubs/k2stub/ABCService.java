/*
 * Stand-in for the K2 server: the ODK ABC service ("K2OdkABCService"),
 * topicsets and concept trees.
 */
package k2stub;

import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.k2.para.TaxHandle;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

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
        server.register(NAME, "61", new K2StandIn.Handler() {
            public void handle(K2StandIn.Request req, XmitOutputStream out) throws Exception {
                conceptTree(req, out);
            }
        });
    }

    /**
     * TMOperate: fills the taxonomy with a category under the root for each word that two or
     * more of the training documents share (text and field values), its concept word weighted
     * by the share of documents that hold it, the most shared first.
     */
    private void conceptTree(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        TaxHandle th = (TaxHandle) req.in.readObject(new TaxHandle());
        Taxonomy tax = Pi.of(store, th._piAlias).taxonomy(th._taxName);
        req.in.readString(); // charset
        Set<Doc> docs = new LinkedHashSet<Doc>();
        for (String coll : req.in.readStringArray())
            docs.addAll(Pi.collection(store, coll).docs.values());
        for (String coll : req.in.readStringArray())
            for (String key : req.in.readStringArray()) {
                Doc d = Pi.collection(store, coll).docs.get(key);
                if (d == null)
                    throw new K2StandIn.K2Error(-1103, "Document key not found: " + key);
                docs.add(d);
            }
        if (docs.isEmpty())
            throw new K2StandIn.K2Error(-19700, "TM: no training documents");
        Map<String, Integer> counts = new TreeMap<String, Integer>();
        for (Doc d : docs) {
            Set<String> words = Doc.words(d.text);
            for (String v : d.fields.values())
                words.addAll(Doc.words(v));
            for (String w : words)
                counts.merge(w, 1, Integer::sum);
        }
        for (int n = docs.size(); n > 1; n--)
            for (Map.Entry<String, Integer> e : counts.entrySet())
                if (e.getValue() == n)
                    tax.child(tax.cat(Taxonomy.ROOT), e.getKey()).words.put(e.getKey(), n / (double) docs.size());
        out.writeObject(th);
    }
}
