/*
 * Stand-in for the K2 server: the log of what its parametric search served
 * (searches, document reads, selections in views), which the reports
 * (ReportService) count.
 */
package k2stub;

import com.seltenix.xmit.k2.para.K2PIBrowseSelect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Log {
    /** What was served for one PI (its index): a search, a document read or a selection in a view. */
    public static class Entry {
        public final String kind, index, coll;
        /** All the PIs of the call. */
        public final List<String> pis;
        public Date when = new Date();
        public String query, key;
        public long hits;
        public int millis;
        /** The search that a read or a selection came from; null for none. */
        public final Entry search;
        /** {view, category}: a search's selections, a read document's categories, the selection. */
        public List<String[]> cats = new ArrayList<String[]>();

        Entry(String kind, Pi pi, List<String> pis, Entry search) {
            this.kind = kind;
            this.index = pi.alias;
            this.coll = pi.collAlias;
            this.pis = pis;
            this.search = search;
        }
    }

    public static final String SEARCH = "search", READ = "read", SELECT = "select";

    private final Store store;
    public final List<Entry> entries = new ArrayList<Entry>();

    Log(Store store) {
        this.store = store;
    }

    private Entry add(String kind, Pi pi, List<String> pis, Entry search) {
        Entry e = new Entry(kind, pi, pis, search);
        entries.add(e);
        return e;
    }

    /** A search: for each PI it could search, its query, that PI's hits, the time taken and the selections. */
    void search(String[] pis, String query, List<K2PIBrowseSelect> sels, PISearchService.Search s) {
        for (String name : pis) {
            Pi pi = store.pis.get(name);
            if (pi == null || s.failures.containsKey(name))
                continue;
            Entry e = add(SEARCH, pi, Arrays.asList(pis), null);
            e.query = query;
            e.hits = s.hits.stream().filter(h -> h.pi == pi).count();
            e.millis = s.millis;
            e.cats = selections(sels);
            s.logged.put(name, e);
        }
    }

    /** The documents read from a search: their keys and categories. */
    void read(List<PISearchService.Hit> rows, PISearchService.Search search) {
        for (PISearchService.Hit h : rows) {
            Entry s = search.logged.get(h.pi.alias);
            Entry e = add(READ, h.pi, s.pis, s);
            e.key = h.doc.key;
            e.cats = cats(h.pi, h.doc);
        }
    }

    /** The selections in the views served over a search's hits (search null: over none). */
    void select(String[] pis, List<K2PIBrowseSelect> sels, PISearchService.Search s) {
        for (String name : pis)
            for (String[] c : store.pis.containsKey(name) ? selections(sels) : new ArrayList<String[]>())
                add(SELECT, store.pis.get(name), Arrays.asList(pis), s == null ? null : s.logged.get(name)).cats.add(c);
    }

    /** The values of the selects' enum strings (commas separate them), slashes at either end dropped. */
    static List<String[]> selections(List<K2PIBrowseSelect> sels) {
        List<String[]> cats = new ArrayList<String[]>();
        for (K2PIBrowseSelect s : sels)
            for (String v : s._enumString == null ? new String[0] : s._enumString.split(","))
                if (Taxonomy.trim(v.trim()).length() > 0)
                    cats.add(new String[] { s._name, Taxonomy.trim(v.trim()) });
        return cats;
    }

    /** A document's values in each bucketset of its PI (a tree's: each level of its paths). */
    static List<String[]> cats(Pi pi, Doc d) {
        List<String[]> cats = new ArrayList<String[]>();
        for (Bucketset bs : pi.bucketsets.values())
            for (String v : bs.values(pi, d))
                for (String c : bs.isTree() ? bs.categories(v, "", 0) : Arrays.asList(v))
                    cats.add(new String[] { bs.name, Taxonomy.trim(c) });
        return cats;
    }
}
