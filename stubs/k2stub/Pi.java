/*
 * Stand-in for the K2 server: a parametric index (PI) as the stand-in holds it.
 */
package k2stub;

import java.util.ArrayList;
import java.util.List;

public class Pi {
    public final String alias, collAlias;
    /** The topicsets enabled for search, the primary one first. */
    public final List<String> topicsets = new ArrayList<String>();

    public Pi(String alias, String collAlias) {
        this.alias = alias;
        this.collAlias = collAlias;
    }
}
