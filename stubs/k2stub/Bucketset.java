/*
 * Stand-in for the K2 server: a bucketset of a PI as the stand-in holds it.
 */
package k2stub;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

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

    /** The document field it buckets on: xmlField, else vdkField; null for none. */
    public String field() {
        for (String f : new String[] { props.getProperty("xmlField"), props.getProperty("vdkField") })
            if (f != null && f.length() > 0)
                return f;
        return null;
    }

    /** A tree bucketset counts a document under a category when the document's field is the category's path or one below it. */
    public boolean counts(Doc doc, String catPath) {
        String v = field() == null ? null : doc.fields.get(field());
        if (!docs.contains(doc.key) || v == null)
            return false;
        String path = Taxonomy.trim(catPath);
        v = Taxonomy.trim(v);
        return path.length() == 0 || v.equals(path) || v.startsWith(path + "/");
    }
}
