/*
 * Stand-in for the K2 server: a document as the stand-in holds it, in a
 * collection or in a PI.
 */
package k2stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Doc {
    public final String key;
    public final Map<String, String> fields = new LinkedHashMap<String, String>();
    public final Map<String, String> zones = new LinkedHashMap<String, String>();
    public String text = "";

    public Doc(String key) {
        this.key = key;
    }

    /** A document from a record: its "key" and "text" entries, the other entries its fields. */
    public static Doc of(Map<String, String> record) {
        Doc d = new Doc(record.remove("key"));
        String text = record.remove("text");
        d.text = text != null ? text : "";
        d.fields.putAll(record);
        return d;
    }

    /**
     * The stand-in's bulk format: records of name=value lines, separated by a
     * blank line; a name given twice keeps both values, one per line.
     */
    public static List<Map<String, String>> bulk(String text) {
        List<Map<String, String>> records = new ArrayList<Map<String, String>>();
        for (String record : text.split("\\R\\s*\\R")) {
            Map<String, String> f = new LinkedHashMap<String, String>();
            for (String line : record.split("\\R")) {
                int eq = line.indexOf('=');
                if (eq > 0)
                    f.merge(line.substring(0, eq).trim(), line.substring(eq + 1), (a, b) -> a + "\n" + b);
            }
            if (!f.isEmpty())
                records.add(f);
        }
        return records;
    }

    /** A document matches when every word of the query stands in its text, fields or zones, case ignored; an empty query matches all. */
    public boolean matches(String query) {
        return query == null || words().containsAll(words(query));
    }

    /** The words of its text, fields and zones, in lower case. */
    public Set<String> words() {
        Set<String> words = textAndFieldWords();
        for (String v : zones.values())
            words.addAll(words(v));
        return words;
    }

    /** The words of its text and field values, in lower case. */
    public Set<String> textAndFieldWords() {
        Set<String> words = words(text);
        for (String v : fields.values())
            words.addAll(words(v));
        return words;
    }

    /** The value of a field, the case of its name ignored; null for none. */
    public String field(String name) {
        for (Map.Entry<String, String> e : fields.entrySet())
            if (e.getKey().equalsIgnoreCase(name))
                return e.getValue();
        return null;
    }

    /** The words of a text, in lower case. */
    public static Set<String> words(String text) {
        Set<String> words = new LinkedHashSet<String>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"))
            if (w.length() > 0)
                words.add(w);
        return words;
    }
}
