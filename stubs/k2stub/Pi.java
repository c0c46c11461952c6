/*
 * Stand-in for the K2 server: a parametric index (PI) as the stand-in holds it.
 */
package k2stub;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Pi {
    public final String alias, collAlias, path;
    /** The topicsets enabled for search, the primary one first. */
    public final List<String> topicsets = new ArrayList<String>();
    /** Its documents by key, in the order they were indexed. */
    public final Map<String, Doc> docs = new LinkedHashMap<String, Doc>();
    public final Map<String, Taxonomy> taxonomies = new TreeMap<String, Taxonomy>();
    public final Map<String, Bucketset> bucketsets = new TreeMap<String, Bucketset>();
    /** VDK field name to XML field name. */
    public final Map<String, String> fieldMaps = new TreeMap<String, String>();
    public String locale = "englishx", charSet = "utf8";
    public short threads = 1;
    /** Each population adds a partition; merging makes them one. */
    public int partitions;
    /** When it was last populated or purged; null before. */
    public Date lastUpdate;

    public Pi(String alias, String collAlias) {
        this.alias = alias;
        this.collAlias = collAlias;
        this.path = "pi/" + alias;
    }

    /** @return the PI of that alias (a PI's handle is its alias); an unknown one is error -1106 */
    public static Pi of(Store store, String alias) {
        Pi pi = store.pis.get(alias);
        if (pi == null)
            throw new K2StandIn.K2Error(-1106, "PI not found: " + alias);
        return pi;
    }

    /** @return the collection of that alias; an unknown one is error -33 */
    public static Collection collection(Store store, String alias) {
        Collection c = alias == null ? null : store.collections.get(alias);
        if (c == null)
            throw new K2StandIn.K2Error(-33, "Collection not available: " + alias);
        return c;
    }

    /** @return the taxonomy; an unknown one is error -2527 */
    public Taxonomy taxonomy(String name) {
        Taxonomy t = taxonomies.get(name);
        if (t == null)
            throw new K2StandIn.K2Error(-2527, "Taxonomy not found: " + name + " in " + alias);
        return t;
    }

    /** @return the bucketset; an unknown one is error -2526 */
    public Bucketset bucketset(String name) {
        Bucketset bs = bucketsets.get(name);
        if (bs == null)
            throw new K2StandIn.K2Error(-2526, "Bucketset not found: " + name + " in " + alias);
        return bs;
    }

    /** @return the bucketset of that name, its case ignored; null for none */
    public Bucketset find(String name) {
        for (Bucketset bs : bucketsets.values())
            if (bs.name.equalsIgnoreCase(name))
                return bs;
        return null;
    }

    /** The name=value pairs of parts[from..], in order (a part without '=' has an empty value). */
    public static Map<String, String> pairs(String[] parts, int from) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = from; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq < 0)
                m.put(parts[i], "");
            else
                m.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
        }
        return m;
    }
}
