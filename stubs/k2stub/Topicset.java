/*
 * Stand-in for the K2 server: a topicset as the stand-in holds it.
 */
package k2stub;

public class Topicset {
    public final String name;

    public Topicset(String name) {
        this.name = name;
    }
}
