/*
 * Stand-in for the K2 server: a topicset as the stand-in holds it, keyed by
 * its name within its workspace.
 */
package k2stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Topicset {
    /** A topic: a name with its query text, parser, author, date and annotation (its info, in that order). */
    public static class Topic {
        public final String name;
        public final String[] info;

        public Topic(String name, String... info) {
            this.name = name;
            this.info = info;
        }

        public String query() {
            return info[0];
        }
    }

    public final String name;
    public final Workspace ws;
    /** The topics by name as changed through its handles, and as last committed. */
    public Map<String, Topic> topics = new TreeMap<String, Topic>(), committed = new TreeMap<String, Topic>();
    /** The key of the encrypted OTL it was imported from (it is then encrypted), as changed and as committed. */
    public byte[] key, committedKey;
    /** Its open handles. */
    public final List<String> handles = new ArrayList<String>();

    public Topicset(String name, Workspace ws) {
        this.name = name;
        this.ws = ws;
    }

    public void commit() {
        committed = new TreeMap<String, Topic>(topics);
        committedKey = key;
    }

    /** Drops the changes made since the last commit. */
    public void revert() {
        topics = new TreeMap<String, Topic>(committed);
        key = committedKey;
    }
}
