/*
 * Stand-in for the K2 server: a taxonomy of a PI as the stand-in holds it,
 * its categories a tree under the category "Root".
 */
package k2stub;

import com.seltenix.xmit.k2.para.TaxCatHandle;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Taxonomy {
    public static final String ROOT = "Root";

    /** A category: a node of the tree. A reference to it sits under each of refParents. */
    public static class Category {
        public final String id;
        public String name, parent;
        public final List<String> refParents = new ArrayList<String>();
        /** The optional properties (description, rule, threshold, autoCatField...), user properties, concept words. */
        public final Map<String, String> props = new LinkedHashMap<String, String>();
        public final Map<String, String> user = new LinkedHashMap<String, String>();
        public final Map<String, Double> words = new LinkedHashMap<String, Double>();
        public final Date created = new Date();
        public Date modified = created;

        Category(String id, String name, String parent) {
            this.id = id;
            this.name = name;
            this.parent = parent;
        }
    }

    public final String name, piAlias;
    /** The categories by id, the root first. */
    public final Map<String, Category> cats = new LinkedHashMap<String, Category>();
    private int lastId;

    public Taxonomy(String name, String piAlias) {
        this.name = name;
        this.piAlias = piAlias;
        cats.put(ROOT, new Category(ROOT, ROOT, null));
    }

    /** @return the category; an unknown one is error -2520 */
    public Category cat(String id) {
        Category c = cats.get(id);
        if (c == null)
            throw new K2StandIn.K2Error(-2520, "Category not found: " + id + " in " + name);
        return c;
    }

    public Category add(String id, String catName, String parent) {
        cat(parent);
        if (id == null || cats.containsKey(id))
            id = "c" + (++lastId);
        Category c = new Category(id, catName, parent);
        cats.put(id, c);
        return c;
    }

    /** A category (refParent null) or a reference to it placed under refParent. */
    public TaxCatHandle handle(String id, String refParent) {
        TaxCatHandle h = new TaxCatHandle();
        h._catId = id;
        h._refParent = refParent;
        h._taxName = name;
        h._piAlias = piAlias;
        return h;
    }

    /** The children of the node: its categories, then the references placed under it; a reference has none. */
    public List<TaxCatHandle> children(TaxCatHandle node) {
        List<TaxCatHandle> kids = new ArrayList<TaxCatHandle>();
        if (node._refParent != null)
            return kids;
        for (Category c : cats.values())
            if (node._catId.equals(c.parent))
                kids.add(handle(c.id, null));
        for (Category c : cats.values())
            if (c.refParents.contains(node._catId))
                kids.add(handle(c.id, node._catId));
        return kids;
    }

    /** The nodes below the node down to depth levels, each followed by its own. */
    public void below(TaxCatHandle node, int depth, List<TaxCatHandle> into) {
        if (depth <= 0)
            return;
        for (TaxCatHandle kid : children(node)) {
            into.add(kid);
            below(kid, depth - 1, into);
        }
    }

    /** The node's path of names, e.g. "/Fruit/Apple"; the root's is "/". */
    public String path(TaxCatHandle node) {
        Category c = cat(node._catId);
        String parent = node._refParent != null ? node._refParent : c.parent;
        if (parent == null)
            return "/";
        String p = path(handle(parent, null));
        return (p.equals("/") ? "" : p) + "/" + c.name;
    }

    /** The node at the path (slashes at either end don't matter), walked from the root by names. */
    public TaxCatHandle find(String path) {
        TaxCatHandle node = handle(ROOT, null);
        for (String step : trim(path).split("/")) {
            if (step.length() == 0)
                continue;
            TaxCatHandle next = null;
            for (TaxCatHandle kid : children(node))
                if (next == null && step.equals(cat(kid._catId).name))
                    next = kid;
            if (next == null)
                throw new K2StandIn.K2Error(-2520, "No category " + path + " in " + name);
            node = next;
        }
        return node;
    }

    public static String trim(String path) {
        return path.replaceAll("^/+|/+$", "");
    }

    /** Removes a category; its children go with it, or else up to its parent. */
    public void remove(Category c, boolean children) {
        for (Category kid : new ArrayList<Category>(cats.values()))
            if (c.id.equals(kid.parent)) {
                if (children)
                    remove(kid, true);
                else
                    kid.parent = c.parent;
            }
        cats.remove(c.id);
        for (Category other : cats.values())
            other.refParents.remove(c.id);
    }

    /**
     * The definition file: one line per category below the node, parents first, its path
     * below the node, then tab separated name=value pairs: "user.NAME" a user property,
     * "word.WORD" a concept word's weight, "ref" (a reference) the full path of the referred
     * category, any other name an optional property.
     */
    public byte[] export(TaxCatHandle node) {
        StringBuilder sb = new StringBuilder();
        int from = path(node).length();
        List<TaxCatHandle> nodes = new ArrayList<TaxCatHandle>();
        below(node, Integer.MAX_VALUE, nodes);
        for (TaxCatHandle h : nodes) {
            Category c = cat(h._catId);
            sb.append(trim(path(h).substring(from)));
            if (h._refParent != null)
                sb.append("\tref=").append(path(handle(c.id, null)));
            else {
                pairs(sb, "", c.props);
                pairs(sb, "user.", c.user);
                pairs(sb, "word.", c.words);
            }
            sb.append('\n');
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void pairs(StringBuilder sb, String prefix, Map<String, ?> m) {
        for (Map.Entry<String, ?> e : m.entrySet())
            sb.append('\t').append(prefix).append(e.getKey()).append('=').append(e.getValue());
    }

    /** Reads a definition file (see export) in below the node: categories first, then references. */
    public void load(TaxCatHandle node, byte[] file) {
        String[] lines = new String(file, StandardCharsets.UTF_8).split("\r?\n");
        for (int pass = 0; pass < 2; pass++)
            for (String line : lines) {
                if (line.trim().length() == 0)
                    continue;
                Map<String, String> p = Pi.pairs(line.split("\t"), 1);
                String ref = p.remove("ref");
                if ((ref == null) != (pass == 0))
                    continue;
                String[] steps = trim(line.split("\t")[0]).split("/");
                Category parent = cat(node._catId);
                for (int i = 0; i < steps.length - 1; i++)
                    parent = child(parent, steps[i]);
                if (ref != null) {
                    cat(find(ref)._catId).refParents.add(parent.id);
                    continue;
                }
                Category c = child(parent, steps[steps.length - 1]);
                for (Map.Entry<String, String> e : p.entrySet()) {
                    String k = e.getKey();
                    if (k.startsWith("user."))
                        c.user.put(k.substring(5), e.getValue());
                    else if (k.startsWith("word."))
                        c.words.put(k.substring(5), Double.valueOf(e.getValue()));
                    else
                        c.props.put(k, e.getValue());
                }
            }
    }

    /** The category of that name under the parent, added when there is none. */
    public Category child(Category parent, String catName) {
        for (Category c : cats.values())
            if (parent.id.equals(c.parent) && catName.equals(c.name))
                return c;
        return add(null, catName, parent.id);
    }
}
