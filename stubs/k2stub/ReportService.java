/*
 * Stand-in for the K2 server: the reporting service ("K2PIRPTSVC"). Each
 * report is a plain count or average over the log of what the parametric
 * search served (Log.java), within the report's filters, largest first.
 */
package k2stub;

import com.seltenix.services.reporting.xmit.K2OdkPIReportToken;
import com.seltenix.util.StringHelper;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

public class ReportService {
    static final String NAME = "K2PIRPTSVC";
    private static final String DATE = "yyyy-MM-dd HH:mm:ss Z";
    /** The granularities of SearchPerformance: the format of their periods, which sorts as their time does. */
    private static final Map<String, String> PERIODS = new HashMap<String, String>();
    static {
        PERIODS.put("Hourly", "yyyy-MM-dd HH:00");
        PERIODS.put("Daily", "yyyy-MM-dd");
        PERIODS.put("Weekly", "YYYY-'W'ww");
        PERIODS.put("Monthly", "yyyy-MM");
        PERIODS.put("Yearly", "yyyy");
    }

    /** A row: its key (the first cells) and the entries counted under it. */
    private static class Row {
        final List<String> key;
        final List<Log.Entry> es = new ArrayList<Log.Entry>();

        Row(List<String> key) {
            this.key = key;
        }
    }

    /**
     * What a report counts: the entries it takes, the keys each counts under, its
     * columns: the key's, the values' (an average of a number, or a count), a sub-table's.
     */
    private static class Spec {
        final Predicate<Log.Entry> takes;
        final Function<Log.Entry, List<List<String>>> keys;
        final List<String> cols = new ArrayList<String>();
        final int keyCols;
        final List<ToDoubleFunction<Log.Entry>> avgs = new ArrayList<ToDoubleFunction<Log.Entry>>();
        Spec sub;
        boolean byKey;

        Spec(Predicate<Log.Entry> takes, Function<Log.Entry, List<List<String>>> keys, String... keyCols) {
            this.takes = takes;
            this.keys = keys;
            this.cols.addAll(Arrays.asList(keyCols));
            this.keyCols = keyCols.length;
        }

        /** A value column: the average of avg over a row's entries; null: their count. */
        Spec value(String col, ToDoubleFunction<Log.Entry> avg) {
            cols.add(col);
            avgs.add(avg);
            return this;
        }

        Spec sub(String col, Spec s) {
            cols.add(col);
            sub = s;
            return this;
        }
    }

    private final K2StandIn server;

    public ReportService(K2StandIn server) {
        this.server = server;
        server.register(NAME, "1000", this::run);
    }

    /**
     * K2OdkPIRunReportArg: the report of that method over the log entries of the index (a
     * PI) that pass the filters; one section (named by the index, described by the server).
     */
    private void run(K2StandIn.Request req, XmitOutputStream out) throws Exception {
        long start = System.currentTimeMillis();
        XmitInputStream in = req.in;
        String index = in.readString(), colSet = in.readString(), method = in.readString();
        Properties args = in.readProperties();
        Pi pi = Pi.of(server.store, index);
        String alias = server.settings.getProperty("alias");
        TimeZone tz = TimeZone.getTimeZone("GMT" + args.getProperty("TimeZone", ""));
        Date from = date(args, "StartDate"), to = date(args, "EndDate");
        List<Log.Entry> es = new ArrayList<Log.Entry>();
        for (Log.Entry e : server.store.log.entries)
            if (e.index.equals(index) && in(args, "Servers", alias) && in(args, "Colls", e.coll)
                && e.pis.stream().anyMatch(p -> in(args, "PIs", p)) && (from == null || !e.when.before(from))
                && (to == null || e.when.getTime() < to.getTime() + 1000)) // the dates are to the second
                es.add(e);
        Spec spec = spec(String.valueOf(method), args, pi, tz);
        int n = Integer.parseInt(args.getProperty("N", "0")), topN = Integer.parseInt(args.getProperty("TopN", "0"));
        List<Row> rows = rows(spec, es);
        String[] totals = totals(spec, rows);

        ByteArrayOutputStream body = new ByteArrayOutputStream();
        XmitOutputStream b = new XmitOutputStream(body, VerityCharMap.toJavaName(req.charMap));
        b.writeInt(1);
        b.writeBoolean(true);
        b.writeString(index);
        b.writeString(alias);
        b.writeInt(first(rows, n).size());
        for (Row r : first(rows, n)) {
            for (String c : cells(spec, r)) {
                b.writeBoolean(true);
                b.writeString(c);
            }
            if (spec.sub != null) {
                List<Row> subRows = rows(spec.sub, r.es), top = first(subRows, topN);
                List<String> values = new ArrayList<String>();
                for (Row s : top)
                    values.addAll(cells(spec.sub, s));
                b.writeBoolean(true);
                b.writeArray(spec.sub.cols.toArray(new String[0]));
                b.writeInt(top.size());
                b.writeArray(values.toArray(new String[0]));
                b.writeArray(totals(spec.sub, subRows));
            }
        }
        b.writeArray(totals); // the section's
        b.writeArray(totals); // the report's
        b.flush();

        SimpleDateFormat f = new SimpleDateFormat(DATE, Locale.ROOT);
        f.setTimeZone(tz);
        out.writeString(index);
        out.writeString(colSet);
        out.writeString(method);
        out.writeString(method.replaceAll("(?<=[a-z])(?=[A-Z])", " "));
        out.writeString(f.format(new Date(start)));
        out.writeString((System.currentTimeMillis() - start) + " ms");
        out.writeProperties(args);
        out.writeArray(spec.cols.toArray(new String[0]));
        int[] types = new int[spec.cols.size()];
        if (spec.sub != null)
            types[types.length - 1] = K2OdkPIReportToken.K2OdkPIReportTokenType_Table;
        out.writeArray(types);
        out.write(body.toByteArray());
    }

    /** The report of the method: what it counts and its columns. */
    private Spec spec(String method, Properties args, Pi pi, TimeZone tz) {
        Predicate<Log.Entry> searches = e -> e.kind.equals(Log.SEARCH), reads = e -> e.kind.equals(Log.READ);
        Function<Log.Entry, List<List<String>>> query = e -> one(e.query), cats = e -> trees(e.cats, args);
        Function<Predicate<Log.Entry>, Spec> queries = w -> new Spec(w, query, "Query").value("Searches", null);
        switch (method) {
        case "TopQueries":
            return queries.apply(searches).sub("Top categories", new Spec(e -> true, cats, "View", "Category").value("Searches", null));
        case "TopQueriesWithNoResults":
            return queries.apply(searches.and(e -> e.hits == 0));
        case "TopQueriesWithNoDocumentsViewed":
            Set<Log.Entry> viewed = new HashSet<Log.Entry>();
            for (Log.Entry e : server.store.log.entries)
                if (reads.test(e))
                    viewed.add(e.search);
            return queries.apply(searches.and(e -> !viewed.contains(e)));
        case "QueriesWithMostResults":
            return new Spec(searches, query, "Query").value("Average hits", e -> e.hits);
        case "SearchPerformance":
            String period = PERIODS.get(args.getProperty("Period", "Daily"));
            if (period == null)
                throw new K2StandIn.K2Error(-5001, "Malformed request: no Period " + args.getProperty("Period"));
            SimpleDateFormat f = new SimpleDateFormat(period, Locale.ROOT);
            f.setTimeZone(tz);
            Spec perf = new Spec(searches, e -> one(f.format(e.when)), "Period").value("Searches", null);
            perf.byKey = true;
            return perf.value("Average time (ms)", e -> e.millis);
        case "TopCategories":
            return new Spec(e -> e.kind.equals(Log.SELECT), cats, "View", "Category").value("Selections", null);
        case "TopCategoriesForViewedDocuments":
            return new Spec(reads, cats, "View", "Category").value("Documents viewed", null);
        case "TopCategoriesSearchedByName":
            List<String[]> known = new ArrayList<String[]>();
            for (Doc d : pi.docs.values())
                known.addAll(Log.cats(pi, d));
            return new Spec(searches, e -> trees(named(known, e.query), args), "View", "Category").value("Searches", null);
        case "TopSearchedCategories":
            return new Spec(searches, cats, "View", "Category").value("Searches", null)
                .sub("Top queries", new Spec(e -> true, query, "Query").value("Searches", null));
        case "TopDocumentsViewed":
            return new Spec(reads, e -> one(e.key), "Document").value("Views", null)
                .sub("Top queries", new Spec(e -> true, e -> one(e.search.query), "Query").value("Views", null));
        default:
            throw new K2StandIn.K2Error(-1110, "No report method " + method);
        }
    }

    /** A date filter in the format the SDK writes; null for none. */
    private static Date date(Properties args, String key) throws Exception {
        String d = args.getProperty(key);
        return d == null ? null : new SimpleDateFormat(DATE, Locale.ROOT).parse(d);
    }

    /** Whether the filter (values separated by commas; none or "-": no filter) lets the value through. */
    private static boolean in(Properties args, String key, String value) {
        String[] f = StringHelper.explode(args.getProperty(key));
        return f == null || f.length == 0 || Arrays.asList(f).contains(value);
    }

    /** The key of one cell; none for null. */
    private static List<List<String>> one(String cell) {
        return cell == null ? new ArrayList<List<String>>() : Arrays.asList(Arrays.asList(cell));
    }

    /** The keys {view, category} of the categories whose view the Trees filter lets through, each once. */
    private static List<List<String>> trees(List<String[]> cats, Properties args) {
        return cats.stream().filter(c -> in(args, "Trees", c[0])).map(Arrays::asList).distinct()
            .collect(Collectors.toList());
    }

    /** The categories whose name (the last level) is made of words of the query. */
    private static List<String[]> named(List<String[]> cats, String query) {
        Set<String> words = Doc.words(query == null ? "" : query);
        return cats.stream().filter(c -> {
            Set<String> name = Doc.words(c[1].substring(c[1].lastIndexOf('/') + 1));
            return !name.isEmpty() && words.containsAll(name);
        }).collect(Collectors.toList());
    }

    /** The entries that the spec takes, under each of their keys: largest first (byKey: the last key first). */
    private static List<Row> rows(Spec spec, List<Log.Entry> es) {
        Map<List<String>, Row> rows = new LinkedHashMap<List<String>, Row>();
        for (Log.Entry e : es)
            if (spec.takes.test(e))
                for (List<String> k : spec.keys.apply(e))
                    rows.computeIfAbsent(k, Row::new).es.add(e);
        List<Row> all = new ArrayList<Row>(rows.values());
        Comparator<Row> byKey = Comparator.comparing(r -> String.join("\n", r.key));
        all.sort(spec.byKey ? byKey.reversed() : Comparator.comparingDouble((Row r) -> -value(spec, 0, r.es)).thenComparing(byKey));
        return all;
    }

    private static List<Row> first(List<Row> rows, int max) {
        return max > 0 && rows.size() > max ? rows.subList(0, max) : rows;
    }

    /** A value column over the entries: the average of its number, or their count. */
    private static double value(Spec spec, int i, List<Log.Entry> es) {
        ToDoubleFunction<Log.Entry> avg = spec.avgs.get(i);
        return avg == null ? es.size() : es.stream().mapToDouble(avg).average().orElse(0);
    }

    /** A row's key, then its values: counts as whole numbers, averages to one decimal. */
    private static List<String> cells(Spec spec, Row r) {
        List<String> cells = new ArrayList<String>(r.key);
        for (int i = 0; i < spec.avgs.size(); i++)
            cells.add(spec.avgs.get(i) == null ? String.valueOf(r.es.size())
                : String.format(Locale.ROOT, "%.1f", value(spec, i, r.es)));
        return cells;
    }

    /** "Total", then the values over all the rows' entries (each time it was counted). */
    private static String[] totals(Spec spec, List<Row> rows) {
        Row all = new Row(new ArrayList<String>(Collections.nCopies(spec.keyCols, "")));
        all.key.set(0, "Total");
        for (Row r : rows)
            all.es.addAll(r.es);
        List<String> t = cells(spec, all);
        if (spec.sub != null)
            t.add("");
        return t.toArray(new String[0]);
    }
}
