/*
 * Stand-in for the K2 server: the search calls of the PI service
 * ("K2PISRCHSVC"): parametric search, browse, document reads and search
 * statistics over the PIs' documents.
 */
package k2stub;

import com.seltenix.parametric.VParametricSearch;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.k2.para.K2PIBrowseSelect;
import com.seltenix.xmit.k2.para.K2PISelectRange;
import com.seltenix.xmit.k2.para.PISearchHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class PISearchService {
    /** The query of a select that asks for the documents without a value in its bucketset. */
    static final String UNCATEGORIZED = "_Uncategorized";
    /** A sort key: "[enum:]name [asc|desc|dsc] [catscore]". */
    private static final Pattern SORT_KEY = Pattern.compile("(?:(.*):)?([^:\\s]+)\\s*(asc|desc|dsc)?\\s*(catscore)?",
        Pattern.CASE_INSENSITIVE);
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+");

    /** A hit: a document of a PI, with its score for the query. */
    static class Hit {
        final Pi pi;
        final Doc doc;
        final int score;

        Hit(Pi pi, Doc doc, int score) {
            this.pi = pi;
            this.doc = doc;
            this.score = score;
        }
    }

    /** A search: its hits in order, the documents gone through, the PIs it could not search (with why). */
    static class Search {
        final List<Hit> hits = new ArrayList<Hit>();
        final Map<String, Short> failures = new LinkedHashMap<String, Short>();
        long processed;
        int millis;
        /** What the log holds of the search, by PI. */
        final Map<String, Log.Entry> logged = new HashMap<String, Log.Entry>();
    }

    private final Store store;

    public PISearchService(K2StandIn server) {
        this.store = server.store;
        server.register(PIService.NAME, "1000", this::search);
        server.register(PIService.NAME, "1001", this::browse);
        server.register(PIService.NAME, "1002", this::read);
        server.register(PIService.NAME, "1010", this::info);
    }

    /**
     * K2PISearchNewArg: a document of the PIs named (of an earlier search's hits, when its
     * handle is given) is a hit when it holds every word of the query and of the source query,
     * scores at least the threshold and passes the selections; the hits are ordered by the sort
     * spec and cut to max docs.
     */
    private void search(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        XmitInputStream in = req.in;
        in.readString(); // locale
        int precision = in.readInt();
        long maxDocs = in.readUInt();
        String source = in.readString();
        in.readString(); // its parser: the stand-in knows one query syntax
        String query = in.readString();
        in.readString(); // its parser
        int threshold = in.readInt();
        String sortSpec = in.readString();
        in.readString(); // date output format
        String[] pis = in.readStringArray();
        PISearchHandle earlier = (PISearchHandle) in.readObject(new PISearchHandle()); // a search to search again
        List<K2PIBrowseSelect> sels = selects(in);
        List<String> keys = Arrays.asList(in.readStringArray());
        // the adaptive ranking and the client's pairs follow: the stand-in does not use them
        if (pis.length == 0)
            throw new K2StandIn.K2Error(-1106, "No PI to search: load one first");
        long start = System.currentTimeMillis();
        Search s = new Search(), prior = earlier != null && earlier._handle != null ? store.get(earlier._handle, Search.class) : null;
        for (String name : pis) {
            Pi pi = store.pis.get(name);
            if (pi == null || pi.lastUpdate == null) {
                s.failures.put(name, (short) (pi == null ? -1106 : -1108));
                continue;
            }
            for (Doc d : pi.docs.values()) {
                s.processed++;
                int score = score(d, query, precision);
                if (score >= Math.max(threshold, 0) && d.matches(source) && (keys.isEmpty() || keys.contains(d.key))
                    && selected(pi, d, sels) && (prior == null || prior.hits.stream().anyMatch(x -> x.doc == d)))
                    s.hits.add(new Hit(pi, d, score));
            }
        }
        sort(s.hits, sortSpec);
        if (maxDocs > 0 && s.hits.size() > maxDocs)
            s.hits.subList((int) maxDocs, s.hits.size()).clear();
        s.millis = (int) (System.currentTimeMillis() - start);
        store.log.search(pis, query, sels, s);
        PISearchHandle h = new PISearchHandle();
        h._handle = store.newHandle("pisearch", s);
        h._numHits = s.hits.size();
        h._numProcs = s.processed;
        out.writeObject(h);
    }

    /**
     * The share, in percent, of the document's words that are words of the query; 100 for
     * an empty query or a 1-bit precision; -1 when the document does not hold them all.
     */
    private static int score(Doc d, String query, int precision) {
        if (!d.matches(query))
            return -1;
        int words = query == null ? 0 : Doc.words(query).size();
        return words == 0 || precision == VParametricSearch.K2ScorePrecision_1bit ? 100 : 100 * words / d.words().size();
    }

    /** Whether the document passes the selections of every view: within a view, any one of them. */
    private static boolean selected(Pi pi, Doc d, List<K2PIBrowseSelect> sels) {
        Map<String, Boolean> views = new HashMap<String, Boolean>();
        for (K2PIBrowseSelect s : sels)
            views.merge(s._name.toLowerCase(Locale.ROOT), holds(pi, d, s), Boolean::logicalOr);
        return !views.containsValue(false);
    }

    /**
     * Whether a select holds the document: the document matches the select's query (for
     * "_Uncategorized": it has no value in the bucketset), has a value under its enum string
     * and a field value within its range.
     */
    private static boolean holds(Pi pi, Doc d, K2PIBrowseSelect s) {
        Bucketset bs = pi.find(s._name);
        List<String> vs = bs == null ? new ArrayList<String>() : bs.values(pi, d);
        if (UNCATEGORIZED.equals(s._queryQuestion))
            return vs.isEmpty();
        K2PISelectRange r = s._selectRange;
        boolean inRange = r == null || !r.rangeSpecified
            || bs != null && bs.raw(d).stream().anyMatch(v -> Bucketset.inRange(v.trim(), r.lowerLimit, r.upperLimit));
        boolean under = s._enumString == null || s._enumString.length() == 0
            || vs.stream().anyMatch(v -> bs.part(v, s._enumString) != null);
        return d.matches(s._queryQuestion) && inRange && under;
    }

    /**
     * K2PIBrowseArg: for each select, the values (a tree's categories from the level below
     * the enum string down to the select's depth, every level for 0) of the hits that the
     * select holds, with the count of those hits under each; a page of them in the sort order.
     * Without a search handle the hits are all the documents of the PIs named.
     */
    private void browse(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        XmitInputStream in = req.in;
        String[] pis = in.readStringArray();
        PISearchHandle h = (PISearchHandle) in.readObject(new PISearchHandle());
        in.readString(); // char map
        List<K2PIBrowseSelect> sels = selects(in);
        Search search = h != null && h._handle != null ? store.get(h._handle, Search.class) : null;
        List<Hit> hits = new ArrayList<Hit>();
        if (search != null)
            hits = search.hits;
        else
            for (String name : pis) {
                Pi pi = Pi.of(store, name);
                for (Doc d : pi.docs.values())
                    hits.add(new Hit(pi, d, 100));
            }
        store.log.select(pis, sels, search);
        out.writeInt(sels.size());
        for (K2PIBrowseSelect s : sels)
            write(out, s);
        out.writeInt(sels.size());
        for (K2PIBrowseSelect s : sels)
            browseSet(out, s, hits);
    }

    private static void browseSet(XmitOutputStream out, K2PIBrowseSelect s, List<Hit> hits) throws Exception {
        Map<String, Long> counts = new HashMap<String, Long>();
        long total = 0;
        for (Hit hit : hits) {
            if (!holds(hit.pi, hit.doc, s))
                continue;
            total++;
            Bucketset bs = hit.pi.find(s._name);
            Set<String> vals = new HashSet<String>();
            if (UNCATEGORIZED.equals(s._queryQuestion))
                vals.add(UNCATEGORIZED);
            else if (bs != null)
                for (String v : bs.values(hit.pi, hit.doc)) {
                    String part = bs.part(v, s._enumString);
                    if (part != null)
                        vals.addAll(bs.isTree() ? bs.categories(v, part, s._enumDepth) : Arrays.asList(v));
                }
            for (String v : vals)
                counts.merge(v, 1L, Long::sum);
        }
        List<Map.Entry<String, Long>> all = new ArrayList<Map.Entry<String, Long>>(counts.entrySet());
        Comparator<Map.Entry<String, Long>> byValue = (a, b) -> Bucketset.compare(a.getKey(), b.getKey());
        Comparator<Map.Entry<String, Long>> order = s._sortOrder >= 2 ? Map.Entry.comparingByValue() : byValue;
        all.sort((s._sortOrder % 2 == 1 ? order.reversed() : order).thenComparing(byValue));
        List<Map.Entry<String, Long>> page = page(all, s._pageStart, s._pageSize);
        out.writeBoolean(true);
        out.writeString(s._name);
        out.writeString(s._queryQuestion);
        out.writeInt(page.size());
        for (Map.Entry<String, Long> e : page)
            out.writeString(e.getKey());
        for (Map.Entry<String, Long> e : page)
            out.writeUInt(e.getValue());
        out.writeUInt(Math.min(s._pageStart, all.size()));
        out.writeUInt(page.size());
        out.writeUInt(total);
        out.writeUInt(all.size());
        out.writeInt(0); // no category properties
    }

    /**
     * K2PIDocReadBatchArg: the hits from base (the first is 1) in the batch's sort order (else
     * the search's): for each bucketset selected, the document's values; then the fields asked
     * ("k2dockey" the key, "summary" the passages of the text that hold a query word), the
     * highlight tags around the query's words in the fields to highlight.
     */
    private void read(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        XmitInputStream in = req.in;
        Search s = searchOf(in);
        long base = in.readUInt(), range = in.readUInt();
        String sortSpec = in.readString();
        List<String> keys = Arrays.asList(in.readStringArray());
        List<K2PIBrowseSelect> sels = selects(in);
        String[] fields = in.readStringArray();
        int psgCount = in.readInt(), psgBytes = in.readInt();
        List<String> lit = new ArrayList<String>();
        String[] starts = null, ends = null;
        String query = null;
        if (in.readBoolean() && in.readBoolean()) {
            in.readInt(); // the field count, which the array of fields gives again
            for (String f : in.readStringArray())
                lit.add(f.toLowerCase(Locale.ROOT));
            starts = in.readStringArray();
            ends = in.readStringArray();
            query = in.readString();
        }
        List<Hit> rows = new ArrayList<Hit>(s.hits);
        rows.removeIf(h -> !keys.isEmpty() && !keys.contains(h.doc.key));
        sort(rows, sortSpec);
        if (base < 1 || base > rows.size())
            throw new K2StandIn.K2Error(-1107, "No hit " + base + ": the search has " + rows.size() + " hits");
        rows = page(rows, base - 1, range);
        store.log.read(rows, s);
        Map<String, K2PIBrowseSelect> named = new LinkedHashMap<String, K2PIBrowseSelect>();
        for (K2PIBrowseSelect sel : sels)
            named.putIfAbsent(sel._name.toLowerCase(Locale.ROOT), sel);
        out.writeUInt(rows.size());
        out.writeInt(named.size());
        for (K2PIBrowseSelect sel : named.values())
            write(out, sel);
        for (Hit h : rows)
            for (K2PIBrowseSelect sel : named.values()) {
                Bucketset bs = h.pi.find(sel._name);
                List<String> vs = bs == null ? new ArrayList<String>() : bs.values(h.pi, h.doc);
                out.writeInt(vs.size());
                for (String v : vs)
                    out.writeString(v);
                if (!vs.isEmpty()) {
                    out.writeBoolean(false); // no scores
                    out.writeBoolean(false); // no ranges
                }
            }
        out.writeArray(fields);
        Set<String> words = query == null ? new HashSet<String>() : Doc.words(query);
        for (Hit h : rows)
            for (String f : fields) {
                String v = "k2dockey".equalsIgnoreCase(f) ? h.doc.key
                    : "summary".equalsIgnoreCase(f) ? summary(h.doc.text, words, psgCount, psgBytes) : h.doc.field(f);
                int i = lit.indexOf(f.toLowerCase(Locale.ROOT));
                out.writeString(i < 0 || v == null ? v : highlight(v, words, starts[i], ends[i]));
            }
    }

    /** The sentences of the text that hold a word, else its first ones: at most count (0: all), each cut to bytes characters (0: whole). */
    private static String summary(String text, Set<String> words, int count, int bytes) {
        List<String> all = Arrays.asList(text.split("(?<=[.!?])\\s+")), psgs = new ArrayList<String>();
        for (String p : all)
            if (!Collections.disjoint(Doc.words(p), words))
                psgs.add(p);
        if (psgs.isEmpty())
            psgs.addAll(all);
        return psgs.stream().limit(count > 0 ? count : psgs.size())
            .map(p -> bytes > 0 && p.length() > bytes ? p.substring(0, bytes) : p).collect(Collectors.joining(" ... "));
    }

    private static String highlight(String v, Set<String> words, String start, String end) {
        Matcher m = WORD.matcher(v);
        StringBuffer sb = new StringBuffer();
        while (m.find())
            m.appendReplacement(sb, Matcher.quoteReplacement(
                words.contains(m.group().toLowerCase(Locale.ROOT)) ? start + m.group() + end : m.group()));
        m.appendTail(sb);
        return sb.toString();
    }

    /** K2PISearchGetInfoArg: the search's time, hits, documents gone through and the PIs it could not search. */
    private void info(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        req.in.readInt(); // action: the stand-in has no receivers, so there is no action data
        Search s = searchOf(req.in);
        out.writeInt(s.millis);
        out.writeInt(s.hits.size());
        out.writeInt((int) s.processed);
        out.writeShort((short) s.failures.size());
        for (short code : s.failures.values())
            out.writeShort(code);
        for (String name : s.failures.keySet())
            out.writeString(name);
        out.writeInt(0);
    }

    private Search searchOf(XmitInputStream in) throws Exception {
        PISearchHandle h = (PISearchHandle) in.readObject(new PISearchHandle());
        return store.get(h == null || h._handle == null ? "" : h._handle, Search.class);
    }

    private static <T> List<T> page(List<T> all, long start, long size) {
        int from = (int) Math.min(start, all.size());
        return all.subList(from, size == 0 ? all.size() : (int) Math.min(all.size(), from + size));
    }

    /** Orders hits by a sort spec: keys "[enum:]name [asc|desc|dsc] [catscore]" separated by commas. */
    private static void sort(List<Hit> hits, String spec) {
        Comparator<Hit> order = (a, b) -> 0;
        for (String key : spec == null ? new String[0] : spec.split(",")) {
            Matcher m = SORT_KEY.matcher(key.trim());
            if (!m.matches())
                throw new K2StandIn.K2Error(-5001, "Bad sort spec: " + spec);
            Comparator<String> c = Bucketset::compare;
            if (m.group(3) != null && !m.group(3).equalsIgnoreCase("asc"))
                c = c.reversed();
            order = order.thenComparing(h -> sortValue(h, m.group(2), m.group(1), m.group(4) != null),
                Comparator.nullsLast(c));
        }
        hits.sort(order);
    }

    /**
     * What a hit is sorted by: the bucketset's value (a field set of buckets: its field); with
     * an enum, the value of attribute enum, or the score in category enum (100 / (1 + the levels
     * that the document's category lies below it)); else the score, the key or the field of
     * that name. Null when it has none.
     */
    private static String sortValue(Hit h, String name, String e, boolean catScore) {
        Bucketset bs = h.pi.find(name);
        if (bs == null)
            return "score".equalsIgnoreCase(name) ? String.valueOf(h.score)
                : "k2dockey".equalsIgnoreCase(name) ? h.doc.key : h.doc.field(name);
        if (e == null && !catScore) // a field set of buckets sorts by its field
            return (bs.defs.isEmpty() ? bs.values(h.pi, h.doc) : bs.raw(h.doc)).stream().findFirst().orElse(null);
        Integer best = null;
        for (String v : bs.values(h.pi, h.doc)) {
            String part = bs.part(v, e);
            if (part == null)
                continue;
            if (catScore)
                best = Math.max(best == null ? 0 : best, 100 / (1 + bs.levels(v) - bs.levels(part)));
            else if (!v.equals(part))
                return v.substring(part.length() + (part.endsWith(bs.sep()) ? 0 : bs.sep().length()));
        }
        return best == null ? null : String.valueOf(best);
    }

    /** Reads selects as K2PIBrowseSelect sends them. */
    private static List<K2PIBrowseSelect> selects(XmitInputStream in) throws Exception {
        List<K2PIBrowseSelect> sels = new ArrayList<K2PIBrowseSelect>();
        for (int i = in.readInt(); i > 0; i--) {
            if (!in.readBoolean())
                continue;
            K2PIBrowseSelect s = new K2PIBrowseSelect();
            s._name = in.readString();
            s._queryQuestion = in.readString();
            s._pageStart = in.readUInt();
            s._pageSize = in.readUInt();
            s._showStricts = in.readBoolean(); // not used: every value with hits is given
            s._sortOrder = in.readShort();
            s._enumString = in.readString();
            s._enumDepth = in.readInt();
            s._props = in.readStringArray(); // no category properties are given
            s._selectRange = (K2PISelectRange) in.readObject(new K2PISelectRange());
            sels.add(s);
        }
        return sels;
    }

    /** Writes a select back as K2PIBrowseSelect reads it. */
    private static void write(XmitOutputStream out, K2PIBrowseSelect s) throws Exception {
        out.writeBoolean(true);
        out.writeString(s._name);
        out.writeString(s._queryQuestion);
        out.writeUInt(s._pageStart);
        out.writeUInt(s._pageSize);
        out.writeShort(s._sortOrder);
        out.writeBoolean(s._showStricts);
        out.writeString(s._enumString);
        out.writeInt(s._enumDepth);
        out.writeArray(s._props);
        out.writeObject(s._selectRange);
    }
}
