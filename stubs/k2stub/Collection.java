/*
 * Stand-in for the K2 server: a collection as the stand-in holds it.
 */
package k2stub;

public class Collection {
    public final String alias;

    public Collection(String alias) {
        this.alias = alias;
    }
}
