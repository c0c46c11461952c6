/*
 * Stand-in for the K2 server: a collection as the stand-in holds it.
 */
package k2stub;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Collection {
    public final String alias;
    /** The documents by key, in the order they were inserted. */
    public final Map<String, Doc> docs = new LinkedHashMap<String, Doc>();
    /** Set when it is opened from a workspace. */
    public String locale, charset;
    public final Date created = new Date();
    public Date modified = created, squeezed, purged;
    /** Documents deleted since the last purge or MaxClean; partitions since the last merge. */
    public int deleted, parts;
    public boolean readOnly;
    /** Submissions held for a batch until it is released. */
    public final List<PushService.Submit> held = new ArrayList<PushService.Submit>();

    public Collection(String alias) {
        this.alias = alias;
    }
}
