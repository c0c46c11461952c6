/*
 * Stand-in for the K2 server: a bucketset of a PI as the stand-in holds it.
 */
package k2stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;

public class Bucketset {
    public final String name;
    /** Its definition as created: type ("attribute", "tree", else a field set), xmlField, vdkField, separator, taxDef, startNode... */
    public final Properties props;
    /** The bucket definitions of a field set (name, rangeStart, rangeEnd). */
    public List<Properties> defs = new ArrayList<Properties>();
    /** Keys of the PI's documents indexed into it since it was created or purged. */
    public final Set<String> docs = new LinkedHashSet<String>();

    public Bucketset(String name, Properties props) {
        this.name = name;
        this.props = props;
    }

    /** The document field it buckets on: xmlField, else vdkField, else its own name. */
    public String field() {
        for (String f : new String[] { props.getProperty("xmlField"), props.getProperty("vdkField") })
            if (f != null && f.length() > 0)
                return f;
        return name;
    }

    public boolean isTree() {
        return "tree".equals(props.getProperty("type"));
    }

    /** The separator of the levels of its values: its "separator", else (and for a tree) "/". */
    public String sep() {
        String s = props.getProperty("separator", "").trim();
        return s.length() > 0 && !isTree() ? s : "/";
    }

    /** The document's field values, one per line; none when the document was not indexed into it. */
    public List<String> raw(Doc doc) {
        String v = docs.contains(doc.key) ? doc.field(field()) : null;
        return v == null ? new ArrayList<String>() : Arrays.asList(v.split("\n"));
    }

    /**
     * The document's values in it. A tree's: the category paths in its field that lie below
     * the tree's start category, relative to it and ending with a slash ("Fruit/Apple/"); a
     * start category made by createTreesetFromMeta names the field (autoCatField), what
     * separates its paths (autoCatDelim) and its levels (autoCatHierDelim); one made by
     * createTreesetFromPath (autoCatExtract Path or URL) takes the document's key as the path,
     * its directories after the ignored prefix (autoCatPrefixIgnore) as the levels. A field set's
     * with bucket definitions: the buckets whose range (rangeStart..rangeEnd) holds its field,
     * or, for a bucket without a range, whose name it is. Else its field's values (an
     * attribute set's are "name/value").
     */
    public List<String> values(Pi pi, Doc doc) {
        List<String> vs = new ArrayList<String>();
        Taxonomy t = taxonomy(pi);
        Map<String, String> auto = t == null ? new HashMap<String, String>() : t.cat(node()).props;
        String start = start(pi), extract = auto.getOrDefault("autoCatExtract", "");
        boolean url = extract.equalsIgnoreCase("URL");
        String paths = !docs.contains(doc.key) ? null : url || extract.equalsIgnoreCase("Path")
            ? String.join("/", ABCService.names(ABCService.pathLevels(doc.key, auto.get("autoCatPrefixIgnore"), url)))
            : doc.field(auto.getOrDefault("autoCatField", field()));
        String delim = "\n|" + Pattern.quote(auto.getOrDefault("autoCatDelim", "\n"));
        for (String v : isTree() && paths != null ? paths.split(delim) : new String[0]) {
            v = Taxonomy.trim(v.trim().replace(auto.getOrDefault("autoCatHierDelim", "/"), "/")) + "/";
            if (v.startsWith(start) && v.length() > start.length() + 1)
                vs.add(v.substring(start.length()));
        }
        for (String v : isTree() ? new ArrayList<String>() : raw(doc)) {
            v = v.trim();
            if (defs.isEmpty())
                vs.add(v);
            for (Properties d : defs) {
                String low = d.getProperty("rangeStart"), high = d.getProperty("rangeEnd");
                if (low == null && high == null ? v.equals(d.getProperty("name")) : inRange(v, low, high))
                    vs.add(d.getProperty("name"));
            }
        }
        return vs;
    }

    /** A tree's start category (its id); "" for none. */
    private String node() {
        return props.getProperty("startNode", "").replaceFirst("^#", "");
    }

    /** A tree's taxonomy when it has a start category in it; else null. */
    public Taxonomy taxonomy(Pi pi) {
        String tax = props.getProperty("taxDef");
        return isTree() && tax != null && node().length() > 0 ? pi.taxonomy(tax) : null;
    }

    /** A tree's start category: its path below the root ending with a slash ("Fruit/"); "" for the root or none. */
    public String start(Pi pi) {
        Taxonomy t = taxonomy(pi);
        String start = t == null ? "" : Taxonomy.trim(t.path(t.handle(node(), null)));
        return start.isEmpty() ? "" : start + "/";
    }

    /**
     * The value of the selection (values separated by commas) that the value is or lies
     * below (that value, the separator, more); null for none. An empty selection holds every value.
     */
    public String part(String v, String sel) {
        for (String p : (sel == null ? "" : sel).split(",")) {
            p = p.trim();
            if (p.length() == 0 || v.equals(p) || v.startsWith(p.endsWith(sep()) ? p : p + sep()))
                return p;
        }
        return null;
    }

    /** How many levels deep the value lies: "" none, "a" one, "a/b/" two. */
    public int levels(String v) {
        return v.length() == 0 ? 0 : v.split(Pattern.quote(sep())).length;
    }

    /** The tree's categories on a value's path from the level below part down to depth levels below it (0: all). */
    public List<String> categories(String v, String part, int depth) {
        List<String> cats = new ArrayList<String>();
        String[] steps = v.split(Pattern.quote(sep()));
        for (int n = levels(part) + 1; n <= steps.length && (depth <= 0 || n <= levels(part) + depth); n++)
            cats.add(String.join(sep(), Arrays.copyOf(steps, n)) + sep());
        return cats;
    }

    /** Compares numbers as numbers, anything else as text, case ignored. */
    public static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    /** Whether the value lies within low..high, both included; a missing end is open. */
    public static boolean inRange(String v, String low, String high) {
        return (low == null || compare(v, low) >= 0) && (high == null || compare(v, high) <= 0);
    }
}
