/*
 * Stand-in for the K2 server: its plain VQL parser. A query is words, quoted
 * phrases, AND/OR/NOT (or <AND>, <OR>, <NOT>; words side by side are ANDed),
 * parentheses, a weight before a term ([0.5]word), the modifiers <CASE>,
 * <MANY> and <ORDER>, field operators (field <CONTAINS>|<STARTS>|<ENDS>|= value,
 * the field k2dockey being the document's key), the zone operator
 * (term <IN> zone), and topic names: a bare word that names a topic of the
 * topicsets given stands for the topic's query.
 */
package k2stub;

import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Vql {
    /** The code of a query that doesn't parse. */
    public static final int PARSE_ERROR = -1100;
    private static final List<String> RELATIONAL = Arrays.asList("<CONTAINS", "<STARTS", "<ENDS", "==");
    private static final List<String> MODIFIERS = Arrays.asList("<CASE", "<MANY", "<ORDER");

    /** A node of a VQL tree. */
    public static class Node {
        final String op, type;
        String name, topicset, field, zone, evidence;
        float weight = 1;
        final List<String> mods = new ArrayList<String>();
        final List<Node> kids = new ArrayList<Node>();

        Node(String op, String type, String name) {
            this.op = op;
            this.type = type;
            this.name = name;
        }

        /** The node's query text; with recursive, its topics are their queries. */
        String expression(boolean recursive) {
            String s;
            if (op.equals("TOPIC"))
                s = !recursive ? name : kids.isEmpty() ? "" : kids.get(0).expression(true);
            else if (op.equals("WORD"))
                s = name;
            else if (op.equals("PHRASE"))
                s = quote(name);
            else if (field != null)
                s = field + " " + (op.equals("=") ? op : "<" + op + ">") + " " + quote(evidence);
            else if (zone != null)
                s = kids.get(0).expression(recursive) + " <IN> " + zone;
            else if (op.equals("NOT"))
                s = "NOT " + kids.get(0).expression(recursive);
            else
                s = kids.stream().map(k -> k.expression(recursive)).collect(Collectors.joining(" " + op + " ", "(", ")"));
            StringBuilder pre = new StringBuilder(weight != 1 ? "[" + weight + "]" : "");
            for (String m : mods)
                pre.append('<').append(m).append("> ");
            return pre + s;
        }

        /** Whether the document matches the node (modifiers and weights don't change that). */
        public boolean matches(Doc d) {
            switch (op) {
            case "AND":
                return kids.stream().allMatch(k -> k.matches(d));
            case "OR":
                return kids.stream().anyMatch(k -> k.matches(d));
            case "NOT":
                return !kids.get(0).matches(d);
            case "TOPIC":
                return !kids.isEmpty() && kids.get(0).matches(d);
            case "WORD":
                return d.matches(name);
            case "PHRASE":
                return Stream.concat(Stream.of(d.text), Stream.concat(d.fields.values().stream(), d.zones.values().stream()))
                    .anyMatch(t -> norm(t).contains(norm(name)));
            case "IN":
                Doc z = new Doc(d.key);
                z.text = d.zones.getOrDefault(zone, "");
                return kids.get(0).matches(z);
            default:
                String v = field.equals("k2dockey") ? d.key : d.fields.get(field);
                if (v == null)
                    return false;
                String lv = v.toLowerCase(Locale.ROOT), le = evidence.toLowerCase(Locale.ROOT);
                return op.equals("CONTAINS") ? norm(v).contains(norm(evidence)) : op.equals("STARTS") ? lv.startsWith(le)
                    : op.equals("ENDS") ? lv.endsWith(le) : lv.equals(le);
            }
        }

        /** Writes the node and those below it as VQLTreeNodeReader reads them; topics keep their query below them when expanded. */
        public void write(XmitOutputStream out, boolean expand) throws IOException {
            List<Node> shown = expand || !op.equals("TOPIC") ? kids : Collections.<Node>emptyList();
            out.writeString(name);
            out.writeBoolean(op.equals("TOPIC") && !shown.isEmpty());
            out.writeString(topicset);
            out.writeString(op);
            out.writeInt(0); // the stand-in's operators take no argument
            out.writeString(type);
            out.writeFloat(weight);
            out.writeInt(mods.size());
            for (String m : mods) {
                out.writeString(m);
                out.writeString("modifier");
                out.writeString(null);
            }
            out.writeString(field);
            out.writeString(zone);
            out.writeString(evidence);
            out.writeString(expression(false));
            out.writeString(expression(true));
            out.writeInt(shown.size());
            for (Node k : shown)
                k.write(out, expand);
        }
    }

    private final String q;
    private final List<String> toks = new ArrayList<String>();
    private final List<Integer> cols = new ArrayList<Integer>();
    private final List<Topicset> sets;
    private final Set<String> expanding;
    private int p;

    private Vql(String q, List<Topicset> sets, Set<String> expanding) {
        this.q = q;
        this.sets = sets;
        this.expanding = expanding;
    }

    /**
     * @return the tree of the query, null for an empty one; topic names are looked up in sets
     * @throws K2StandIn.K2Error PARSE_ERROR with the column and what is wrong, when it doesn't parse
     */
    public static Node parse(String query, List<Topicset> sets) {
        return new Vql(query == null ? "" : query, sets, new HashSet<String>()).parse();
    }

    private Node parse() {
        tokenize();
        if (toks.isEmpty())
            return null;
        Node n = or();
        if (p < toks.size())
            throw error("unexpected " + show(toks.get(p)));
        return n;
    }

    private void tokenize() {
        for (int i = 0; i < q.length();) {
            char c = q.charAt(i);
            int start = i;
            String tok;
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            } else if ("()=".indexOf(c) >= 0) {
                tok = c + String.valueOf(c);
                i++;
            } else if ("\"[<".indexOf(c) >= 0) {
                char close = "\"]>".charAt("\"[<".indexOf(c));
                i = q.indexOf(close, i + 1) + 1;
                if (i == 0)
                    throw error(start, "no closing " + close);
                String text = q.substring(start + 1, i - 1);
                tok = c == '"' ? "p" + text : c == '[' ? c + text : c + text.toUpperCase(Locale.ROOT);
            } else {
                while (i < q.length() && !Character.isWhitespace(q.charAt(i)) && "()=\"[<".indexOf(q.charAt(i)) < 0)
                    i++;
                String w = q.substring(start, i);
                tok = w.matches("AND|OR|NOT") ? "<" + w : "w" + w;
            }
            toks.add(tok);
            cols.add(start);
        }
    }

    /** An error at the current token. */
    private K2StandIn.K2Error error(String msg) {
        return error(p < cols.size() ? cols.get(p) : q.length(), msg);
    }

    private static K2StandIn.K2Error error(int col, String msg) {
        return new K2StandIn.K2Error(PARSE_ERROR, "column " + (col + 1) + ": " + msg);
    }

    private boolean at(String tok) {
        return p < toks.size() && toks.get(p).equals(tok);
    }

    private Node or() {
        return join("OR", false);
    }

    private Node and() {
        return join("AND", true);
    }

    /** Operands joined by op (by AND also when side by side). */
    private Node join(String op, boolean and) {
        Node n = and ? unary() : and(), j = null;
        while (at("<" + op) || and && p < toks.size() && !at("))") && !at("<OR")) {
            if (at("<" + op))
                p++;
            if (j == null) {
                j = new Node(op, "boolean", op);
                j.kids.add(n);
            }
            j.kids.add(and ? unary() : and());
        }
        return j != null ? j : n;
    }

    private Node unary() {
        if (at("<NOT")) {
            p++;
            Node n = new Node("NOT", "boolean", "NOT");
            n.kids.add(unary());
            return n;
        }
        Float w = null;
        if (p < toks.size() && toks.get(p).startsWith("[")) {
            try {
                w = Float.valueOf(toks.get(p).substring(1));
            } catch (NumberFormatException e) {
                throw error("bad weight " + toks.get(p).substring(1));
            }
            p++;
        }
        List<String> mods = new ArrayList<String>();
        while (p < toks.size() && MODIFIERS.contains(toks.get(p)))
            mods.add(toks.get(p++).substring(1));
        Node n = zoned();
        if (w != null)
            n.weight = w;
        n.mods.addAll(mods);
        return n;
    }

    private Node zoned() {
        Node n = field();
        while (at("<IN")) {
            p++;
            if (p >= toks.size() || !toks.get(p).startsWith("w"))
                throw error("a zone name must follow <IN>");
            Node z = new Node("IN", "zone", toks.get(p++).substring(1));
            z.zone = z.name;
            z.kids.add(n);
            n = z;
        }
        return n;
    }

    private Node field() {
        if (p + 1 >= toks.size() || !toks.get(p).startsWith("w") || !RELATIONAL.contains(toks.get(p + 1)))
            return primary();
        Node n = new Node(toks.get(p + 1).substring(1), "relational", toks.get(p).substring(1));
        n.field = n.name;
        p += 2;
        if (p >= toks.size() || !toks.get(p).startsWith("w") && !toks.get(p).startsWith("p"))
            throw error("a value must follow the field operator");
        n.evidence = toks.get(p++).substring(1);
        return n;
    }

    private Node primary() {
        if (p >= toks.size())
            throw error("the query ends too soon");
        String t = toks.get(p++), text = t.substring(1);
        if (t.equals("((")) {
            Node n = or();
            if (!at("))"))
                throw error("no closing )");
            p++;
            return n;
        }
        if (t.startsWith("p")) {
            if (Doc.words(text).isEmpty()) {
                p--;
                throw error("empty phrase");
            }
            Node n = new Node("PHRASE", "evidence", text);
            n.evidence = text;
            return n;
        }
        if (!t.startsWith("w")) {
            p--;
            throw error("unexpected " + show(t));
        }
        for (Topicset ts : sets) {
            Topicset.Topic topic = ts.topics.get(text);
            if (topic != null && !expanding.contains(text)) {
                Node n = new Node("TOPIC", "topic", text);
                n.topicset = ts.name;
                Vql sub = new Vql(topic.query() == null ? "" : topic.query(), sets, new HashSet<String>(expanding));
                sub.expanding.add(text);
                Node query = sub.parse();
                if (query != null)
                    n.kids.add(query);
                return n;
            }
        }
        Node n = new Node("WORD", "evidence", text);
        n.evidence = text;
        return n;
    }

    /** A token as it was written. */
    private static String show(String t) {
        char k = t.charAt(0);
        return k == '<' ? t + ">" : k == '[' ? t + "]" : k == 'p' ? quote(t.substring(1)) : t.substring(1);
    }

    /** The words of a text in lower case, each between spaces. */
    static String norm(String text) {
        return " " + text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim() + " ";
    }

    /** A term of a query: the word itself when it is plain, else in quotes. */
    public static String term(String word) {
        return word.matches("[\\p{L}\\p{N}]+") && !word.matches("AND|OR|NOT") ? word : quote(word);
    }

    static String quote(String s) {
        return "\"" + s + "\"";
    }
}
