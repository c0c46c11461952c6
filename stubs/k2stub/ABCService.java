/*
 * Stand-in for the K2 server: the ODK ABC service ("K2OdkABCService"),
 * topicsets, their topics and their trainings, and concept trees.
 */
package k2stub;

import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.k2.para.TaxCatHandle;
import com.seltenix.xmit.k2.para.TaxHandle;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ABCService {
    static final String NAME = "K2OdkABCService";
    /** A topic that could not be made (LRC: not all topics created); a topicset without a key to encrypt with. */
    static final int NOT_MADE = -19654, NO_KEY = -19617, NOT_FOUND = -19616;
    /** The document field that index fills with the names of the topics a document matches. */
    static final String TOPICS = "topics";
    // auto-extraction, operate and import flags (see K2ODKTopicsFromAutoExtractArg, K2ODKTpsetOperateArg)
    private static final int META = 0x100, URL = 0x400, RECURSIVE = 0x800;
    private static final int APPEND = 1, INVERT = 2, IGNORE_ERRORS = 8, ENCRYPT = 0x10;

    private final Store store;

    public ABCService(K2StandIn server) {
        this.store = server.store;
        server.register(NAME, "50", (req, out) -> {
            Workspace ws = store.get(req.in.readUTFString(), Workspace.class);
            req.in.readString(); // charset
            Topicset ts = ws.topicsets.computeIfAbsent(req.in.readString(), n -> new Topicset(n, ws));
            ts.handles.removeIf(h -> !isOpen(h));
            if (ts.handles.isEmpty())
                ts.revert();
            String h = store.newHandle("tpset", ts);
            ws.opened.add(h);
            ts.handles.add(h);
            out.writeUTFString(h);
        });
        server.register(NAME, "51", (req, out) -> {
            String h = req.in.readUTFString();
            Topicset ts = store.get(h, Topicset.class);
            store.drop(h);
            ts.handles.remove(h);
            if (ts.handles.isEmpty())
                ts.revert();
        });
        server.register(NAME, "52", (req, out) -> topicset(req.in, false).commit());
        server.register(NAME, "53", (req, out) -> {
            Topicset ts = topicset(req.in, true);
            out.writeBoolean(ts.key != null);
            out.writeArray(ts.topics.keySet().toArray(new String[0]));
        });
        server.register(NAME, "54", this::operate);
        server.register(NAME, "55", (req, out) -> {
            Topicset ts = topicset(req.in, true);
            ts.topics.remove(topic(ts, req.in.readString()).name);
        });
        server.register(NAME, "56", (req, out) -> {
            Topicset ts = topicset(req.in, true);
            Topicset.Topic t = topic(ts, req.in.readString());
            for (String s : t.info)
                out.writeString(s);
        });
        server.register(NAME, "57", (req, out) -> {
            Topicset ts = topicset(req.in, false);
            String name = req.in.readString();
            req.in.readString(); // charset
            String query = req.in.readString(), parser = req.in.readString(), author = req.in.readString();
            String date = req.in.readString(), annotation = req.in.readString();
            Vql.parse(query, Collections.singletonList(ts));
            out.writeString(put(ts, new Topicset.Topic(name, query, parser, author != null ? author : req.user(),
                date != null ? date : now(), annotation)));
        });
        server.register(NAME, "58", this::fromConceptWords);
        server.register(NAME, "59", this::autoExtract);
        server.register(NAME, "60", this::lrc);
        server.register(NAME, "61", this::conceptTree);
        server.register(NAME, "72", this::vqlTree);
    }

    private boolean isOpen(String handle) {
        try {
            store.get(handle, Topicset.class);
            return true;
        } catch (K2StandIn.K2Error e) {
            return false;
        }
    }

    /** Reads the topicset's handle, and the charset after it. */
    private Topicset topicset(XmitInputStream in, boolean charset) throws Exception {
        Topicset ts = store.get(in.readUTFString(), Topicset.class);
        if (charset)
            in.readString();
        return ts;
    }

    /** @return the topic; one not in the topicset is error -19616 */
    private static Topicset.Topic topic(Topicset ts, String name) {
        Topicset.Topic t = name == null ? null : ts.topics.get(name);
        if (t == null)
            throw new K2StandIn.K2Error(NOT_FOUND, "Topic not in topicset " + ts.name + ": " + name);
        return t;
    }

    /** Puts the topic in the topicset, in place of one of that name; @return its name */
    private static String put(Topicset ts, Topicset.Topic t) {
        if (t.name == null)
            throw new K2StandIn.K2Error(-5001, "A topic needs a name");
        ts.topics.put(t.name, t);
        return t.name;
    }

    /** A topic the stand-in made for the caller, now. */
    private static Topicset.Topic made(String name, String query, String annotation, K2StandIn.Request req) {
        return new Topicset.Topic(name, query, null, req.user(), now(), annotation);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Taxonomy taxonomy(TaxHandle th) {
        if (th == null)
            throw new K2StandIn.K2Error(-2527, "No taxonomy given");
        return Pi.of(store, th._piAlias).taxonomy(th._taxName);
    }

    /** The categories of the ids, with recursive also those below them (references left out); the root is none. */
    private static Set<Taxonomy.Category> categories(Taxonomy tax, String[] ids, boolean recursive) {
        Set<Taxonomy.Category> cats = new LinkedHashSet<Taxonomy.Category>();
        for (String id : ids) {
            List<TaxCatHandle> nodes = new ArrayList<TaxCatHandle>();
            nodes.add(tax.handle(tax.cat(id).id, null));
            if (recursive)
                tax.below(nodes.get(0), Integer.MAX_VALUE, nodes);
            for (TaxCatHandle h : nodes)
                if (h._refParent == null && !h._catId.equals(Taxonomy.ROOT))
                    cats.add(tax.cat(h._catId));
        }
        return cats;
    }

    /** The documents of the collections; one the stand-in doesn't hold (yet) has none. */
    private List<Doc> docs(String[] colls) {
        List<Doc> docs = new ArrayList<Doc>();
        for (String alias : colls)
            if (store.collections.containsKey(alias))
                docs.addAll(store.collections.get(alias).docs.values());
        return docs;
    }

    /** Reads collections, each followed by document keys, and gives those documents. */
    private Set<Doc> keyed(XmitInputStream in) throws Exception {
        Set<Doc> docs = new LinkedHashSet<Doc>();
        for (String coll : in.readStringArray())
            for (String key : in.readStringArray()) {
                Doc d = Pi.collection(store, coll).docs.get(key);
                if (d == null)
                    throw new K2StandIn.K2Error(-1103, "Document key not found: " + key);
                docs.add(d);
            }
        return docs;
    }

    /** The query of the words that all the documents share: null for none. */
    private static String shared(Iterable<Doc> docs) {
        Set<String> common = null;
        for (Doc d : docs)
            if (common == null)
                common = d.textAndFieldWords();
            else
                common.retainAll(d.textAndFieldWords());
        return common == null || common.isEmpty() ? null
            : common.stream().map(Vql::term).collect(Collectors.joining(" AND "));
    }

    /**
     * LRCOperate: a topic from training documents, or one from each category (and with action 2
     * each one below it) whose training documents are those of the collections that hold its name.
     * A topic's query is the words its training documents share.
     */
    private void lrc(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        Topicset ts = topicset(req.in, true);
        boolean recursive = req.in.readShort() == 2, fromCats = (req.in.readUInt() & 1) != 0;
        String name = req.in.readString();
        TaxHandle th = (TaxHandle) req.in.readObject(new TaxHandle());
        String[] ids = req.in.readStringArray();
        List<Doc> all = docs(req.in.readStringArray());
        Set<Doc> training = keyed(req.in);
        List<String> made = new ArrayList<String>();
        int missed = 0;
        if (!fromCats) {
            if (training.isEmpty())
                throw new K2StandIn.K2Error(-19653, "LRC: no training documents for topic " + name);
            String query = shared(training);
            if (query == null)
                throw new K2StandIn.K2Error(NOT_MADE, "LRC: the training documents of " + name + " share no word");
            made.add(put(ts, made(name, query, "LRC: trained on " + training.size() + " documents", req)));
        } else {
            if (all.isEmpty())
                throw new K2StandIn.K2Error(-19653, "LRC: the collections hold no training documents");
            for (Taxonomy.Category c : categories(taxonomy(th), ids, recursive)) {
                List<Doc> docs = all.stream().filter(d -> d.matches(c.name)).collect(Collectors.toList());
                String query = shared(docs);
                if (query == null)
                    missed++;
                else
                    made.add(put(ts, made(c.name, query, "LRC: trained on " + docs.size() + " documents", req)));
            }
        }
        out.writeArray(made.toArray(new String[0]));
        out.writeInt(missed == 0 ? 0 : NOT_MADE);
    }

    /** A topic from the category's concept words (and with recursive from each category below it that has some). */
    private void fromConceptWords(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        Topicset ts = topicset(req.in, true);
        Taxonomy tax = taxonomy((TaxHandle) req.in.readObject(new TaxHandle()));
        String id = req.in.readString();
        boolean recursive = (req.in.readUInt() & 1) != 0;
        List<String> made = new ArrayList<String>();
        for (Taxonomy.Category c : categories(tax, new String[] { id }, recursive))
            if (!c.words.isEmpty())
                made.add(put(ts, made(c.name, c.words.entrySet().stream()
                    .map(e -> String.format(Locale.ROOT, "[%.2f]", e.getValue()) + Vql.term(e.getKey()))
                    .collect(Collectors.joining(" OR ")), "Concept words of category " + c.name, req)));
        if (made.isEmpty() && !recursive)
            throw new K2StandIn.K2Error(NOT_MADE, "Category " + id + " has no concept words");
        out.writeArray(made.toArray(new String[0]));
    }

    /**
     * Topics extracted from the documents of the collections: one for each distinct value of the
     * metadata field, or each directory of the document paths (their keys), below each category
     * named (one level, or with recursive all levels); "Root" is the top.
     */
    private void autoExtract(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        Topicset ts = topicset(req.in, true);
        long flags = req.in.readUInt();
        String[] cats = req.in.readStringArray();
        String field = req.in.readString(), catDelim = req.in.readString(), hierDelim = req.in.readString();
        String prefix = req.in.readString();
        List<Doc> docs = docs(req.in.readStringArray());
        boolean meta = (flags & META) != 0, url = (flags & URL) != 0;
        if (meta && field == null)
            throw new K2StandIn.K2Error(-5001, "No metadata field to extract topics from");
        Map<String, String> topics = new TreeMap<String, String>();
        for (Doc d : docs)
            for (List<String[]> levels : meta ? metaLevels(d.fields.get(field), field, catDelim, hierDelim)
                : Collections.singletonList(pathLevels(d.key, prefix, url)))
                for (String cat : cats) {
                    List<String> under = cat.equals(Taxonomy.ROOT) ? Collections.<String>emptyList()
                        : meta ? split(cat, hierDelim) : names(pathLevels(cat + "/", prefix, url));
                    if (levels.size() <= under.size() || !names(levels.subList(0, under.size())).equals(under))
                        continue;
                    int last = (flags & RECURSIVE) != 0 ? levels.size() : under.size() + 1;
                    for (int k = under.size() + 1; k <= last; k++)
                        topics.put(String.join("/", names(levels.subList(0, k))), levels.get(k - 1)[1]);
                }
        String note = meta ? "Extracted from field " + field : "Extracted from document " + (url ? "URLs" : "paths");
        for (Map.Entry<String, String> e : topics.entrySet())
            put(ts, made(e.getKey(), e.getValue(), note, req));
        out.writeArray(topics.keySet().toArray(new String[0]));
    }

    /** Each value of the field: its levels, each a name and the query of the topic ending at it. */
    private static List<List<String[]>> metaLevels(String value, String field, String catDelim, String hierDelim) {
        List<List<String[]>> values = new ArrayList<List<String[]>>();
        for (String one : value == null ? Collections.<String>emptyList() : split(value, catDelim)) {
            List<String[]> levels = new ArrayList<String[]>();
            String words = "";
            for (String level : split(one, hierDelim)) {
                words = (words + " " + level).trim();
                levels.add(new String[] { level, field + " <CONTAINS> " + Vql.quote(words) });
            }
            values.add(levels);
        }
        return values;
    }

    /** The directories of a path (or URL) less the ignored prefix: each a name and the query of its topic. */
    static List<String[]> pathLevels(String path, String prefix, boolean url) {
        if (url)
            path = path.replaceFirst("[?#].*", "");
        Matcher m = Pattern.compile(url ? "[^/]+(?=/)" : "[^/\\\\]+(?=[/\\\\])").matcher(path);
        m.region(prefix != null && path.startsWith(prefix) ? prefix.length() : 0, path.length());
        List<String[]> levels = new ArrayList<String[]>();
        while (m.find())
            levels.add(new String[] { m.group(), "k2dockey <STARTS> " + Vql.quote(path.substring(0, m.end() + 1)) });
        return levels;
    }

    private static List<String> split(String s, String delim) {
        return Stream.of(delim == null ? new String[] { s } : s.split(Pattern.quote(delim))).map(String::trim)
            .filter(x -> x.length() > 0).collect(Collectors.toList());
    }

    static List<String> names(List<String[]> levels) {
        return levels.stream().map(l -> l[0]).collect(Collectors.toList());
    }

    /** Operate: import (1, or 4 encrypted) or export (2) OTL, index (3), purge (5). */
    private void operate(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        Topicset ts = topicset(req.in, true);
        short action = req.in.readShort();
        long flags = req.in.readUInt();
        req.in.readString(); // a topic name: no caller sends one
        byte[] file = req.in.readByteArray(), key = req.in.readByteArray();
        String[] colls = req.in.readStringArray();
        byte[] data = null;
        if (action == 1 || action == 4)
            importOtl(ts, file, action == 4 ? key : null, flags, req);
        else if (action == 2)
            data = exportOtl(ts, (flags & ENCRYPT) != 0);
        else if (action == 3)
            index(ts, colls);
        else if (action == 5)
            ts.topics.clear();
        else
            throw new K2StandIn.K2Error(-5001, "Unknown topicset operation " + action);
        out.writeArray(data);
    }

    /**
     * OTL, the stand-in's plain form: a line per topic, its name, query, parser, author, date
     * and annotation separated by tabs. Encrypted, each byte is XORed with the key's bytes in turn.
     */
    private static byte[] exportOtl(Topicset ts, boolean encrypt) {
        if (encrypt && ts.key == null)
            throw new K2StandIn.K2Error(NO_KEY, "Topicset " + ts.name + " is not encrypted: it has no key to encrypt with");
        StringBuilder otl = new StringBuilder();
        for (Topicset.Topic t : ts.topics.values())
            otl.append(Stream.concat(Stream.of(t.name), Stream.of(t.info)).map(s -> s == null ? "" : s)
                .collect(Collectors.joining("\t"))).append('\n');
        byte[] b = otl.toString().getBytes(StandardCharsets.UTF_8);
        return encrypt ? turn(b, ts.key) : b;
    }

    private static void importOtl(Topicset ts, byte[] file, byte[] key, long flags, K2StandIn.Request req) {
        if (key != null && key.length == 0)
            throw new K2StandIn.K2Error(NO_KEY, "The key file of an encrypted OTL is empty");
        String[] lines = new String(key != null ? turn(file, key) : file, StandardCharsets.UTF_8).split("\r?\n");
        List<Topicset.Topic> read = new ArrayList<Topicset.Topic>();
        for (int n = 0; n < lines.length; n++) {
            String[] f = (lines[n] + "\t\t\t\t\t").split("\t", -1);
            if (lines[n].trim().length() == 0)
                continue;
            try {
                String query = (flags & INVERT) != 0 ? "NOT (" + f[1] + ")" : f[1];
                if (f[0].length() == 0 || lines[n].indexOf('\t') < 0)
                    throw new K2StandIn.K2Error(Vql.PARSE_ERROR, "a topic is a name, a tab and a query");
                Vql.parse(query, Collections.<Topicset>emptyList());
                read.add(new Topicset.Topic(f[0], query, orNull(f[2]), f[3].length() > 0 ? f[3] : req.user(),
                    f[4].length() > 0 ? f[4] : now(), orNull(f[5])));
            } catch (K2StandIn.K2Error e) {
                if ((flags & IGNORE_ERRORS) == 0)
                    throw new K2StandIn.K2Error(e.code, "OTL line " + (n + 1) + ": " + e.getMessage());
            }
        }
        if ((flags & APPEND) == 0)
            ts.topics.clear();
        for (Topicset.Topic t : read)
            put(ts, t);
        if (key != null)
            ts.key = key;
    }

    private static String orNull(String s) {
        return s.length() > 0 ? s : null;
    }

    private static byte[] turn(byte[] b, byte[] key) {
        byte[] t = new byte[b.length];
        for (int i = 0; i < b.length; i++)
            t[i] = (byte) (b[i] ^ key[i % key.length]);
        return t;
    }

    /** Classifies each document of the collections: its field "topics" names the topics whose query it matches. */
    private void index(Topicset ts, String[] colls) {
        Map<String, Vql.Node> trees = new TreeMap<String, Vql.Node>();
        for (Topicset.Topic t : ts.topics.values())
            trees.put(t.name, Vql.parse(t.query(), Collections.singletonList(ts)));
        for (String alias : colls)
            for (Doc d : Pi.collection(store, alias).docs.values()) {
                List<String> names = new ArrayList<String>();
                for (Map.Entry<String, Vql.Node> e : trees.entrySet())
                    if (e.getValue() != null && e.getValue().matches(d))
                        names.add(e.getKey());
                if (names.isEmpty())
                    d.fields.remove(TOPICS);
                else
                    d.fields.put(TOPICS, String.join(", ", names));
            }
    }

    /** VQLTreeFromQuery: the query's tree, its topic names looked up in the topicset and the ones named. */
    private void vqlTree(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        req.in.readString(); // charset
        req.in.readUTFString(); // workspace handle: the SDK leaves it out; the topicset's workspace is used
        Topicset ts = topicset(req.in, false);
        boolean expand = (req.in.readUInt() & 1) == 0;
        String query = req.in.readString();
        req.in.readString(); // parser: the stand-in has one
        List<Topicset> sets = new ArrayList<Topicset>();
        sets.add(ts);
        for (String name : req.in.readStringArray()) {
            if (!ts.ws.topicsets.containsKey(name))
                throw new K2StandIn.K2Error(Vql.PARSE_ERROR, "Topicset not found: " + name);
            sets.add(ts.ws.topicsets.get(name));
        }
        Vql.Node root;
        try {
            root = Vql.parse(query, sets);
        } catch (K2StandIn.K2Error e) {
            if (e.code != Vql.PARSE_ERROR)
                throw e;
            out.writeInt(0);
            out.writeShort((short) e.code);
            out.writeArray(("Query \"" + query + "\" does not parse\n" + e.getMessage() + "\0").getBytes("UTF-8"));
            return;
        }
        out.writeInt(root == null ? 0 : 1);
        if (root != null)
            root.write(out, expand);
        out.writeShort((short) 0);
        out.writeArray((byte[]) null);
    }

    /**
     * TMOperate: fills the taxonomy with a category under the root for each word that two or
     * more of the training documents share (text and field values), its concept word weighted
     * by the share of documents that hold it, the most shared first.
     */
    private void conceptTree(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        TaxHandle th = (TaxHandle) req.in.readObject(new TaxHandle());
        Taxonomy tax = taxonomy(th);
        req.in.readString(); // charset
        Set<Doc> docs = new LinkedHashSet<Doc>();
        for (String coll : req.in.readStringArray())
            docs.addAll(Pi.collection(store, coll).docs.values());
        docs.addAll(keyed(req.in));
        if (docs.isEmpty())
            throw new K2StandIn.K2Error(-19700, "TM: no training documents");
        Map<String, Integer> counts = new TreeMap<String, Integer>();
        for (Doc d : docs)
            for (String w : d.textAndFieldWords())
                counts.merge(w, 1, Integer::sum);
        for (int n = docs.size(); n > 1; n--)
            for (Map.Entry<String, Integer> e : counts.entrySet())
                if (e.getValue() == n)
                    tax.child(tax.cat(Taxonomy.ROOT), e.getKey()).words.put(e.getKey(), n / (double) docs.size());
        out.writeObject(th);
    }
}
