import com.seltenix.coll.VCollection;
import com.seltenix.organize.K2IndexerContext;
import com.seltenix.organize.OrganizeRuntimeException;
import com.seltenix.organize.WorkSpace;
import com.seltenix.parametric.Document;
import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.ParametricResult;
import com.seltenix.parametric.VParametricSearch;
import com.seltenix.parametric.entity.PI;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.security.k2.K2User;

/**
 * Parametric search from start to end, against a K2 server on localhost:9920: a workspace,
 * a collection with a few documents, a PI over it with a field set "color", populated;
 * then a search, its color view and its documents.
 * Run it from the project folder: java -cp target/classes examples/ParametricExample.java
 */
public class ParametricExample {
    public static void main(String[] args) throws Exception {
        K2IndexerContext indexer = new K2IndexerContext();
        indexer.setServerSpec("localhost", 9920);
        indexer.setTicket(new K2User("alice"));
        WorkSpace ws;
        try {
            ws = indexer.createWorkSpace("example");
        } catch (OrganizeRuntimeException e) { // made by an earlier run
            ws = indexer.openWorkSpace("example");
        }
        VCollection coll = ws.openCollection("fruit");
        coll.submitBulkData(("key=f1\ntitle=Red apple\ncolor=red\ntext=A crisp red apple.\n\n"
            + "key=f2\ntitle=Green apple\ncolor=green\ntext=A sour green apple.\n\n"
            + "key=f3\ntitle=Cherry\ncolor=red\ntext=A sweet cherry.\n").getBytes("UTF-8"),
            VCollection.INDEXING_ACTION_UPDATE);
        PI pi = ws.openPI("fruitpi", "fruit");
        if (pi.getInfo(true).getBucketsetProperties("color") == null)
            pi.createFieldSet("color", null);
        pi.getPIIndexContext().indexFromCollection();

        RemoteContext server = new RemoteContext();
        server.setServerSpec("localhost:9920");
        VParametricSearch para = new VParametricSearch(server);
        para.addPI("fruitpi");
        para.useDefaultFields(); // a view for each bucketset: color
        para.addField("title");
        para.setSearchQuery("apple");
        ParametricResult result = para.ParametricSearch();
        System.out.println("apple: " + result.getNumHits() + " hits");
        FieldEnum[] colors = para.getEnumView("color").getFieldEnums();
        for (int i = 0; i < colors.length; i++)
            System.out.println("  color " + colors[i].getName() + ": " + colors[i].getHitCount());
        para.FetchDocuments(result, 1, result.getNumHits());
        Document[] docs = result.getDocuments();
        for (int i = 0; i < docs.length; i++)
            System.out.println(docs[i].getDocKey() + ": " + docs[i].getFieldValues("title")[0]
                + " (" + docs[i].getFieldValues("color")[0] + ")");
        coll.close();
        ws.close();
    }
}
