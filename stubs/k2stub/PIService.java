/*
 * Stand-in for the K2 server: the PI service ("K2PISRCHSVC"): PIs, their
 * taxonomies, categories, bucketsets and population.
 */
package k2stub;

import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.k2.para.BSHandle;
import com.seltenix.xmit.k2.para.TaxCatHandle;
import com.seltenix.xmit.k2.para.TaxHandle;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

public class PIService {
    static final String NAME = "K2PISRCHSVC";
    private static final String USER = "userDefProps", WORDS = "conceptWords";
    /** Category properties the server keeps itself. */
    private static final List<String> SYSTEM = Arrays.asList("catName", "catId", "refCat", "parent", "enumstring",
        "created", "modified");

    private final K2StandIn server;
    private final Store store;

    public PIService(K2StandIn server) {
        this.server = server;
        this.store = server.store;
        server.register(NAME, "1003", this::info);
        server.register(NAME, "1006", (req, out) -> {
            Pi pi = Pi.of(store, req.in.readString());
            pi.docs.clear();
            for (Bucketset bs : pi.bucketsets.values())
                bs.docs.clear();
            pi.partitions = 0;
            pi.lastUpdate = new Date();
        });
        server.register(NAME, "1007", this::populate);
        server.register(NAME, "1008", (req, out) -> Pi.of(store, req.in.readString()).fieldMaps
            .put(req.in.readString(), req.in.readString()));
        server.register(NAME, "1009", (req, out) -> Pi.of(store, req.in.readString()).fieldMaps
            .remove(req.in.readString()));
        registerTaxonomies(server);
        registerCategories(server);
        registerBucketsets(server);
    }

    private void registerTaxonomies(K2StandIn server) {
        server.register(NAME, "2000", (req, out) -> {
            req.in.readString(); // charset
            Pi pi = Pi.of(store, req.in.readString());
            String name = req.in.readString();
            byte[] file = req.in.readByteArray();
            short mode = req.in.readShort();
            Taxonomy t = pi.taxonomies.get(name);
            if (creating(t, name, mode, -2531, () -> pi.taxonomy(name))) {
                t = new Taxonomy(name, pi.alias);
                t.load(t.handle(Taxonomy.ROOT, null), file);
                pi.taxonomies.put(name, t);
            }
            TaxHandle h = new TaxHandle();
            h._taxName = name;
            h._piAlias = pi.alias;
            out.writeObject(h);
        });
        server.register(NAME, "2001", (req, out) -> {
            Taxonomy t = tax(req.in);
            Pi.of(store, t.piAlias).taxonomies.remove(t.name);
        });
        server.register(NAME, "2003", (req, out) -> {
            Taxonomy t = tax(req.in);
            byte[] file = req.in.readByteArray();
            t.load(node(t, cat(req.in)), file);
        });
        server.register(NAME, "2004", (req, out) -> {
            Taxonomy t = tax(req.in);
            req.in.readString(); // always null
            out.writeArray(t.export(node(t, cat(req.in))));
        });
        server.register(NAME, "2005", (req, out) -> {
            Taxonomy t = tax(req.in);
            StringBuilder paths = new StringBuilder();
            List<TaxCatHandle> all = new ArrayList<TaxCatHandle>();
            t.below(t.handle(Taxonomy.ROOT, null), Integer.MAX_VALUE, all);
            for (TaxCatHandle h : all)
                paths.append(t.path(h)).append('\n');
            out.writeString(t.name);
            out.writeString(Pi.of(store, t.piAlias).path + "/" + t.name);
            out.writeString(null); // description
            out.writeString(req.in.readBoolean() ? paths.toString() : null);
        });
        server.register(NAME, "2006", (req, out) -> tax(req.in));
    }

    private void registerCategories(K2StandIn server) {
        server.register(NAME, "2007", (req, out) -> {
            Taxonomy t = tax(req.in);
            String name = req.in.readString(), id = req.in.readString();
            String parent = node(t, cat(req.in))._catId;
            boolean ref = req.in.readBoolean();
            TaxCatHandle src = cat(req.in);
            if (ref) {
                t.cat(src._catId).refParents.add(parent);
                out.writeObject(t.handle(src._catId, parent));
            } else
                out.writeObject(t.handle(t.add(id, name, parent).id, null));
        });
        server.register(NAME, "2009", (req, out) -> {
            TaxCatHandle h = cat(req.in);
            Taxonomy t = tax(h);
            Taxonomy.Category c = t.cat(h._catId);
            if (h._refParent != null)
                removeRef(c, h._refParent);
            else
                t.remove(notRoot(c), req.in.readBoolean());
        });
        server.register(NAME, "2012", (req, out) -> {
            TaxCatHandle h = cat(req.in);
            Taxonomy t = tax(h);
            Taxonomy.Category c = t.cat(h._catId), to = t.cat(node(t, cat(req.in))._catId);
            boolean subtree = req.in.readBoolean();
            if (h._refParent != null) {
                removeRef(c, h._refParent);
                c.refParents.add(to.id);
                return;
            }
            for (Taxonomy.Category up = to; up != null; up = subtree && up.parent != null ? t.cat(up.parent) : null)
                if (up == notRoot(c))
                    throw new K2StandIn.K2Error(-5001, "Can't move category " + c.id + " below itself");
            if (!subtree)
                for (Taxonomy.Category kid : t.cats.values())
                    if (c.id.equals(kid.parent))
                        kid.parent = c.parent;
            c.parent = to.id;
        });
        server.register(NAME, "2014", (req, out) -> {
            TaxCatHandle h = cat(req.in);
            setProperties(tax(h).cat(h._catId), req.in);
        });
        server.register(NAME, "2015", this::browse);
    }

    private void registerBucketsets(K2StandIn server) {
        server.register(NAME, "3000", (req, out) -> {
            Pi pi = Pi.of(store, req.in.readString());
            String name = req.in.readString();
            short mode = req.in.readShort();
            Properties props = req.in.readProperties();
            List<Properties> defs = readDefs(req.in);
            Bucketset bs = pi.bucketsets.get(name);
            if (creating(bs, name, mode, -2530, () -> pi.bucketset(name))) {
                String taxDef = props.getProperty("taxDef"), start = props.getProperty("startNode", "");
                if (taxDef != null)
                    pi.taxonomy(taxDef).cat(start.length() > 0 ? start.replaceFirst("^#", "") : Taxonomy.ROOT);
                pi.bucketsets.put(name, bs = new Bucketset(name, props));
                bs.defs = defs;
            }
            BSHandle h = new BSHandle();
            h._bsName = name;
            h._piAlias = pi.alias;
            out.writeObject(h);
        });
        server.register(NAME, "3002", (req, out) -> bucketset(bsHandle(req.in)).docs.clear());
        server.register(NAME, "3003", (req, out) -> {
            BSHandle h = bsHandle(req.in);
            Pi.of(store, h._piAlias).bucketsets.remove(bucketset(h).name);
        });
        server.register(NAME, "3004", (req, out) -> {
            BSHandle h = bsHandle(req.in);
            Bucketset bs = bucketset(h);
            out.writeObject(h);
            out.writeProperties(bs.props);
            writeDefs(out, bs.defs);
        });
        server.register(NAME, "3005", (req, out) -> bucketset(bsHandle(req.in)).defs = readDefs(req.in));
    }

    /**
     * Open modes: 0 it must exist (find answers its error), 1 open or create, 2 it must not exist.
     * @return whether to create it
     */
    private static boolean creating(Object found, String name, short mode, int existsCode, Runnable find) {
        if (found != null && mode == 2)
            throw new K2StandIn.K2Error(existsCode, name + " already exists");
        if (found == null && mode == 0)
            find.run();
        return found == null;
    }

    private static List<Properties> readDefs(XmitInputStream in) throws Exception {
        List<Properties> defs = new ArrayList<Properties>();
        for (int i = in.readInt(); i > 0; i--)
            defs.add(in.readProperties());
        return defs;
    }

    private static void writeDefs(XmitOutputStream out, List<Properties> defs) throws Exception {
        out.writeInt(defs.size());
        for (Properties p : defs)
            out.writeProperties(p);
    }

    private static Properties props(String... pairs) {
        Properties p = new Properties();
        for (int i = 0; i < pairs.length; i += 2)
            if (pairs[i + 1] != null)
                p.put(pairs[i], pairs[i + 1]);
        return p;
    }

    private static BSHandle bsHandle(XmitInputStream in) throws Exception {
        BSHandle h = (BSHandle) in.readObject(new BSHandle());
        if (h == null || h._bsName == null)
            throw new K2StandIn.K2Error(-5014, "Bad bucketset handle");
        return h;
    }

    private Bucketset bucketset(BSHandle h) {
        return Pi.of(store, h._piAlias).bucketset(h._bsName);
    }

    private Taxonomy tax(XmitInputStream in) throws Exception {
        TaxHandle h = (TaxHandle) in.readObject(new TaxHandle());
        if (h == null || h._taxName == null)
            throw new K2StandIn.K2Error(-5014, "Bad taxonomy handle");
        return Pi.of(store, h._piAlias).taxonomy(h._taxName);
    }

    private Taxonomy tax(TaxCatHandle h) {
        if (h == null || h._catId == null)
            throw new K2StandIn.K2Error(-5014, "Bad category handle");
        return Pi.of(store, h._piAlias).taxonomy(h._taxName);
    }

    private static TaxCatHandle cat(XmitInputStream in) throws Exception {
        return (TaxCatHandle) in.readObject(new TaxCatHandle());
    }

    /** The node a category handle names (a reference when it has a refParent); none is the root. */
    private static TaxCatHandle node(Taxonomy t, TaxCatHandle h) {
        if (h == null || h._catId == null)
            return t.handle(Taxonomy.ROOT, null);
        Taxonomy.Category c = t.cat(h._catId);
        if (h._refParent != null && !c.refParents.contains(h._refParent))
            throw new K2StandIn.K2Error(-2520, "No reference to " + c.id + " under " + h._refParent);
        return t.handle(c.id, h._refParent);
    }

    private static void removeRef(Taxonomy.Category c, String refParent) {
        if (!c.refParents.remove(refParent))
            throw new K2StandIn.K2Error(-2520, "No reference to " + c.id + " under " + refParent);
    }

    private static Taxonomy.Category notRoot(Taxonomy.Category c) {
        if (c.parent == null)
            throw new K2StandIn.K2Error(-5001, "The root category can't be moved or removed");
        return c;
    }

    private void info(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        Pi pi = Pi.of(store, req.in.readString());
        out.writeString(pi.alias);
        out.writeString(pi.collAlias == null ? null : server.settings.getProperty("collectionDir") + "/" + pi.collAlias);
        out.writeString(pi.collAlias);
        out.writeString(pi.path);
        out.writeString(pi.alias);
        out.writeString(null); // description
        out.writeString(null); // outline
        out.writeString(pi.locale);
        out.writeString(pi.charSet);
        out.writeString(pi.lastUpdate == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(pi.lastUpdate));
        out.writeShort(pi.threads);
        out.writeShort((short) (pi.docs.isEmpty() ? 0 : 1)); // state: 1 once it holds documents
        List<Properties> defs = new ArrayList<Properties>();
        for (Bucketset bs : pi.bucketsets.values()) {
            Properties p = props("name", bs.name);
            p.putAll(bs.props);
            defs.add(p);
        }
        writeDefs(out, defs);
        defs.clear();
        for (Taxonomy t : pi.taxonomies.values())
            defs.add(props("name", t.name, "path", pi.path + "/" + t.name));
        writeDefs(out, defs);
        defs.clear();
        for (String ts : pi.topicsets)
            defs.add(props("name", ts));
        writeDefs(out, defs);
        defs.clear();
        for (Map.Entry<String, String> e : pi.fieldMaps.entrySet())
            defs.add(props("name", e.getKey(), "xmlField", e.getValue()));
        writeDefs(out, defs);
    }

    /**
     * Indexes records into the PI: bulk data, a bulk file (the stand-in's bulk format,
     * Doc.bulk), an XML file (each element under the top one a document, its child
     * elements the fields), the named documents of the PI's collection, else all of them.
     * The field "key" is the document key.
     */
    private void populate(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        XmitInputStream in = req.in;
        Pi pi = Pi.of(store, in.readString());
        in.readString(); // charset
        in.readUInt(); // flags
        byte[] xml = in.readByteArray(), bulk = in.readByteArray();
        List<Object> recs = new ArrayList<Object>(); // a Doc, or why a record was skipped
        for (int i = in.readInt(); i > 0; i--)
            recs.add(doc(new LinkedHashMap<String, String>((Map) in.readProperties())));
        for (Map<String, String> rec : Doc.bulk(new String(bulk, StandardCharsets.UTF_8)))
            recs.add(doc(rec));
        if (xml.length > 0)
            for (Node n = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml))
                .getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element) {
                    Map<String, String> rec = new LinkedHashMap<String, String>();
                    for (Node f = n.getFirstChild(); f != null; f = f.getNextSibling())
                        if (f instanceof Element)
                            rec.put(f.getNodeName(), f.getTextContent().trim());
                    recs.add(doc(rec));
                }
        String[] keys = in.readStringArray();
        long skip = in.readUInt(), max = in.readUInt();
        in.readUInt(); // max postings
        boolean merge = in.readBoolean();
        if (!merge && recs.isEmpty()) {
            Map<String, Doc> coll = Pi.collection(store, pi.collAlias).docs;
            for (String key : keys.length > 0 ? Arrays.asList(keys) : coll.keySet())
                recs.add(coll.containsKey(key) ? copy(coll.get(key)) : "Document key not found: " + key);
        }
        List<String> msgs = new ArrayList<String>();
        long indexed = 0, skipped = 0;
        for (Object r : recs) {
            if (r instanceof String || skipped + indexed < skip) {
                skipped++;
                msgs.add(r instanceof String ? (String) r : "Skipped: " + ((Doc) r).key);
            } else if (max == 0 || indexed < max) {
                Doc d = (Doc) r;
                pi.docs.put(d.key, d);
                for (Bucketset bs : pi.bucketsets.values())
                    bs.docs.add(d.key);
                indexed++;
            }
        }
        if (merge)
            msgs.add("Merged " + pi.partitions + " partitions into one");
        pi.partitions = merge ? Math.min(pi.partitions, 1) : pi.partitions + 1;
        pi.lastUpdate = new Date();
        String async = "populate-" + (store.asyncHandles.size() + 1);
        store.asyncHandles.add(async);
        out.writeString(pi.alias);
        out.writeUInt(indexed);
        out.writeUInt(skipped);
        out.writeArray(msgs.toArray(new String[0]));
        out.writeString(async);
    }

    /** A record's document, or why it is skipped. */
    private static Object doc(Map<String, String> rec) {
        Doc d = Doc.of(rec);
        return d.key == null || d.key.length() == 0 ? "Record without a key: " + rec : d;
    }

    private static Doc copy(Doc from) {
        Doc d = new Doc(from.key);
        d.fields.putAll(from.fields);
        d.zones.putAll(from.zones);
        d.text = from.text;
        return d;
    }

    /** The PI's documents that match the query and that a tree over the taxonomy holds at the node or below it. */
    private static long hits(Pi pi, Taxonomy t, TaxCatHandle node, String query) {
        String path = (Taxonomy.trim(t.path(node)) + "/").replaceFirst("^/", "");
        return pi.docs.values().stream().filter(d -> d.matches(query) && pi.bucketsets.values().stream()
            .anyMatch(bs -> bs.taxonomy(pi) == t && bs.values(pi, d).stream()
                .anyMatch(v -> (bs.start(pi) + v).startsWith(path)))).count();
    }

    /** Replaces the category's properties by those sent as CategoryPropertiesSerializer writes them. */
    private static void setProperties(Taxonomy.Category c, XmitInputStream in) throws Exception {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = in.readInt(); i > 0; i--) {
            String name = in.readString();
            m.put(name, in.readString());
        }
        c.props.clear();
        c.user.clear();
        c.words.clear();
        for (int j = 0; j < Integer.parseInt(m.getOrDefault(USER + ".Count", "0")); j++)
            c.user.put(m.get(USER + "[" + j + "].Name"), m.getOrDefault(USER + "[" + j + "].Value", ""));
        for (int j = 0; j < Integer.parseInt(m.getOrDefault(WORDS + ".Count", "0")); j++)
            c.words.put(m.get(WORDS + "[" + j + "].Word"), Double.valueOf(m.get(WORDS + "[" + j + "].Weight")));
        for (Map.Entry<String, String> e : m.entrySet())
            if (!SYSTEM.contains(e.getKey()) && !e.getKey().startsWith(USER) && !e.getKey().startsWith(WORDS)
                && e.getValue() != null)
                c.props.put(e.getKey(), e.getValue());
        if (m.get("catName") != null)
            c.name = m.get("catName");
        c.modified = new Date();
    }

    /**
     * Browses a taxonomy: the start node (depth 0) or the nodes below it, in the sort order (by
     * path or by hits, as the enum views), a page of them, with their properties.
     */
    private void browse(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        XmitInputStream in = req.in;
        Taxonomy t = tax(in);
        in.readString(); // charset
        String query = in.readString();
        TaxCatHandle start = cat(in);
        short order = in.readShort();
        boolean noRefs = in.readBoolean();
        String path = in.readString();
        int depth = in.readInt();
        long pageStart = in.readUInt(), pageSize = in.readUInt();
        List<String> names = Arrays.asList(in.readStringArray());
        TaxCatHandle node = start != null && start._catId != null || path == null ? node(t, start) : t.find(path);
        List<TaxCatHandle> all = new ArrayList<TaxCatHandle>();
        if (depth == 0)
            all.add(node);
        t.below(node, depth, all);
        if (noRefs)
            all.removeIf(h -> h._refParent != null);
        Pi pi = Pi.of(store, t.piAlias);
        Comparator<TaxCatHandle> byPath = (a, b) -> Bucketset.compare(t.path(a), t.path(b));
        Map<TaxCatHandle, Long> counts = new HashMap<TaxCatHandle, Long>();
        Comparator<TaxCatHandle> by = order < 2 ? byPath
            : Comparator.comparingLong(h -> counts.computeIfAbsent(h, x -> hits(pi, t, x, query)));
        all.sort((order % 2 == 1 ? by.reversed() : by).thenComparing(byPath));
        int from = (int) Math.min(pageStart, all.size());
        List<TaxCatHandle> page = all.subList(from, pageSize == 0 ? all.size() : (int) Math.min(all.size(), from + pageSize));
        long hits = 0;
        for (Doc d : pi.docs.values())
            if (d.matches(query))
                hits++;
        out.writeString(req.charMap);
        out.writeInt(page.size());
        for (TaxCatHandle h : page)
            out.writeObject(h);
        out.writeInt(page.size());
        for (TaxCatHandle h : page)
            out.writeString(t.path(h));
        out.writeUInt(from);
        out.writeUInt(page.size());
        out.writeUInt(hits);
        out.writeUInt(all.size());
        out.writeInt(page.size());
        boolean every = names.isEmpty() || names.contains("*");
        SimpleDateFormat fmt = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
        for (TaxCatHandle h : page) {
            Taxonomy.Category c = t.cat(h._catId);
            Map<String, String> p = new LinkedHashMap<String, String>();
            p.put("catName", c.name);
            p.put("catId", c.id);
            p.put("refCat", String.valueOf(h._refParent != null));
            p.put("parent", c.parent);
            p.put("created", fmt.format(c.created));
            p.put("modified", fmt.format(c.modified));
            for (Map.Entry<String, String> e : c.props.entrySet())
                if (every || names.contains(e.getKey()))
                    p.put(e.getKey(), e.getValue());
            int j = 0;
            for (Map.Entry<String, String> e : c.user.entrySet())
                if (every || names.contains(e.getKey())) {
                    p.put(USER + "[" + j + "].Name", e.getKey());
                    p.put(USER + "[" + j++ + "].Value", e.getValue());
                }
            p.put(USER + ".Count", String.valueOf(j));
            j = 0;
            if (every || names.contains(WORDS))
                for (Map.Entry<String, Double> e : c.words.entrySet()) {
                    p.put(WORDS + "[" + j + "].Word", e.getKey());
                    p.put(WORDS + "[" + j++ + "].Weight", String.valueOf(e.getValue()));
                }
            p.put(WORDS + ".Count", String.valueOf(j));
            p.values().removeIf(v -> v == null);
            out.writeInt(p.size());
            for (Map.Entry<String, String> e : p.entrySet()) {
                out.writeString(e.getKey());
                out.writeString(e.getValue());
            }
        }
    }
}
