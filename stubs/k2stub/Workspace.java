/*
 * Stand-in for the K2 server: a workspace as the stand-in holds it.
 */
package k2stub;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Workspace {
    public final String name;
    public String owner, locale;
    public final Date created = new Date();
    public Date modified = created;
    public final Map<String, byte[]> appData = new LinkedHashMap<String, byte[]>();
    public final Map<String, Topicset> topicsets = new TreeMap<String, Topicset>();
    /** Open handles of the workspace, and of what was opened from it. */
    public final List<String> handles = new ArrayList<String>(), opened = new ArrayList<String>();

    public Workspace(String name, String owner, String locale) {
        this.name = name;
        this.owner = owner;
        this.locale = locale;
    }
}
