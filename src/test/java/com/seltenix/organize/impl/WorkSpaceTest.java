/*
 * Exercises workspaces through the indexer context that setUp gives user alice: open, create,
 * close and delete; merging or replacing application data; changing the owner; listing workspaces
 * in server info; decoding workspace info from a stream; cancelling an unknown call; and what
 * closing a workspace does to what was opened from it. Most checks read results back through
 * serverInfo, so they see the server's view rather than the local objects. Each test creates its
 * workspaces from scratch and expects the server to hold none beforehand.
 */
package com.seltenix.organize.impl;

import com.seltenix.StandInTestCase;
import com.seltenix.coll.VCollection;
import com.seltenix.organize.IndexServerInfo;
import com.seltenix.organize.K2IndexerContext;
import com.seltenix.organize.OrganizeRuntimeException;
import com.seltenix.organize.WorkSpace;
import com.seltenix.organize.WorkSpaceAppData;
import com.seltenix.organize.WorkSpaceInfo;
import com.seltenix.organize.xmit.workspace.K2ODKServerGetInfoArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSInfo;
import com.seltenix.organize.xmit.workspace.K2ODKWSChangeOwnerArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSGetInfoArg;
import com.seltenix.organize.xmit.workspace.K2ODKWSSetInfoArg;
import com.seltenix.organize.xmit.workspace.K2OdkCancelCallArg;
import com.seltenix.parametric.entity.impl.PIImpl;
import com.seltenix.services.ODKAdminService;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class WorkSpaceTest extends StandInTestCase {

    /**
     * Rebuilt for each test by setUp; tests that need a second owner call indexer("bob") rather
     * than keeping another field.
     */
    private K2IndexerContext alice;

    protected void setUp() throws Exception {
        super.setUp();
        alice = indexer("alice");
    }

    /**
     * With showAll false the server lists only the calling user's workspaces, and with true every
     * workspace on the server: in the listing test, alice sees 1 name without it and 2 with it.
     */
    private IndexServerInfo serverInfo(K2IndexerContext c, boolean showAll) throws Exception {
        K2ODKServerGetInfoArg arg = new K2ODKServerGetInfoArg();
        arg._showAll = showAll;
        return ServiceManager.getODKAdminService(c).getODKServerInfo(arg);
    }

    /** In the order DefaultTopicsetImpl.main uses them. */
    public void testOpenFailsThenCreateCloseDelete() throws Exception {
        // Opening a name that was never created must throw with code -1101; fail() catches an open
        // that wrongly succeeds.
        try {
            alice.openWorkSpace("myws");
            fail();
        } catch (OrganizeRuntimeException e) {
            assertEquals(-1101, e.getCode());
        }
        // createWorkSpace also opens the workspace, so the handle is set and the server reports it
        // open straight away.
        WorkSpace ws = alice.createWorkSpace("myws");
        assertNotNull(ws.getHandle());
        assertTrue(serverInfo(alice, true).getWorkSpaceInfo("myws").isOpen());
        // Closing clears the local handle and marks the workspace closed on the server but keeps
        // it listed; only deleteWorkSpace removes it, leaving zero names even under showAll.
        ws.close();
        assertNull(ws.getHandle());
        assertFalse(serverInfo(alice, true).getWorkSpaceInfo("myws").isOpen());
        alice.deleteWorkSpace("myws");
        assertEquals(0, serverInfo(alice, true).getWorkSpaceNames().length);
    }

    /**
     * The first set stores a={1,2} and b={3}; the second set sends only c and merges, so 3 entries
     * remain and byte 1 of a is still 2.
     */
    public void testAppDataReplaceAllOrMerge() throws Exception {
        WorkSpace ws = alice.createWorkSpace("data");
        ODKAdminService admin = ServiceManager.getODKAdminService(alice);
        K2ODKWSSetInfoArg set = new K2ODKWSSetInfoArg();
        set._wsHandle = ws.getHandle();
        set._prop = new WorkSpaceAppData();
        set._prop.setByteAppData("a", new byte[] { 1, 2 });
        set._prop.setByteAppData("b", new byte[] { 3 });
        admin.workspaceSetInfo(set);

        // The same arg is reused, and clearing empties only its local property set: the server
        // still holds a and b until a set call replaces them.
        set._prop.clearAppData();
        set._prop.setByteAppData("c", new byte[] { 4 });
        admin.workspaceSetInfo(set);
        K2ODKWSGetInfoArg get = new K2ODKWSGetInfoArg();
        get._handle = ws.getHandle();
        WorkSpaceAppData merged = admin.workspaceGetInfo(get)._prop;
        assertEquals(3, merged.getNumAppData());
        assertEquals(2, merged.getByteAppData("a")[1]);

        // With _replaceAll on, the identical set leaves only c={4} on the server, so the count
        // drops from 3 to 1.
        set._replaceAll = true;
        admin.workspaceSetInfo(set);
        WorkSpaceAppData replaced = admin.workspaceGetInfo(get)._prop;
        assertEquals(1, replaced.getNumAppData());
        assertEquals(4, replaced.getByteAppData("c")[0]);
    }

    /**
     * With _takeOver false, assignWorkspace hands the workspace to _newOwner; with _takeOver true
     * the same arg, still naming bob, makes the caller alice the owner again.
     */
    public void testAssignAndTakeOverChangeTheOwner() throws Exception {
        alice.createWorkSpace("shared").close();
        K2ODKWSChangeOwnerArg arg = new K2ODKWSChangeOwnerArg();
        arg._wsName = "shared";
        arg._newOwner = "bob";
        ServiceManager.getODKAdminService(alice).assignWorkspace(arg);
        assertEquals("bob", serverInfo(alice, true).getWorkSpaceInfo("shared").getOwner());

        arg._takeOver = true;
        ServiceManager.getODKAdminService(alice).assignWorkspace(arg);
        assertEquals("alice", serverInfo(alice, true).getWorkSpaceInfo("shared").getOwner());
    }

    /**
     * Alice's a1 is closed but bob's b1 stays open, so the showAll listing can tell the two apart.
     * The checks also cover the default locale, not running, and the server's alias and thread
     * count.
     */
    public void testServerInfoListsOwnWorkspacesUnlessShowAll() throws Exception {
        alice.createWorkSpace("a1").close();
        indexer("bob").createWorkSpace("b1");
        IndexServerInfo own = serverInfo(alice, false);
        assertEquals(1, own.getWorkSpaceNames().length);
        WorkSpaceInfo a1 = own.getWorkSpaceInfo("a1");
        assertEquals("alice", a1.getOwner());
        assertEquals("englishx", a1.getLocale());
        assertNotNull(a1.getCreatedTime());
        // Written as "not before" so that equal created and modified times also pass.
        assertFalse(a1.getLastModifiedTime().before(a1.getCreatedTime()));
        assertFalse(a1.isRunning());

        IndexServerInfo all = serverInfo(alice, true);
        assertEquals(2, all.getWorkSpaceNames().length);
        assertTrue(all.getWorkSpaceInfo("b1").isOpen());
        assertEquals("k2standin", all.getAlias());
        assertEquals(2, all.getASynchronousThreadCount());
    }

    /**
     * Builds by hand a record in the order receiveViaXmit reads it, with an empty string and
     * "soon" where the two times go; decoding must give a null created time, and toString must
     * print both times as null rather than throw.
     */
    public void testInfoWithoutTimesStillPrints() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        XmitOutputStream os = new XmitOutputStream(bytes);
        os.writeString("alice");
        os.writeString("myws");
        os.writeString("englishx");
        os.writeString("");
        os.writeString("soon");
        os.writeShort((short) 1);
        os.writeUInt(0);
        os.writeShort((short) 0);
        K2ODKWSInfo info = new K2ODKWSInfo();
        info.receiveViaXmit(new XmitInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertNull(info.getCreatedTime());
        assertTrue(info.toString().contains("Created Time: null\nModified Last: null\n"));
    }

    /**
     * An async handle that matches no call on the workspace must make cancelWorkSpace throw a
     * ServerException with code -5014.
     */
    public void testCancellingACallThatWasNeverMadeIsAnError() throws Exception {
        alice.createWorkSpace("busy");
        K2OdkCancelCallArg arg = new K2OdkCancelCallArg();
        arg._wsName = "busy";
        arg._asyncHandle = "no-such-call";
        try {
            ServiceManager.getODKAdminService(alice).cancelWorkSpace(arg);
            fail();
        } catch (ServerException e) {
            assertEquals(-5014, e.getCode());
        }
    }

    /**
     * A PI's handle is the name it was opened with, and it points back to the workspace that
     * opened it. Closing the workspace closes the PI and topicset opened from it, so closing them
     * afterwards throws -5014. The collection's close throws too, yet reports itself closed.
     */
    public void testWhatIsOpenedFromAWorkspaceClosesWithIt() throws Exception {
        WorkSpace ws = alice.createWorkSpace("ws");
        PIImpl pi = (PIImpl) ws.openPI("products", "catalog");
        assertSame(ws, pi.getParentWorkSpace());
        assertEquals("products", pi.getHandle());
        DefaultTopicsetImpl ts = (DefaultTopicsetImpl) ws.openTopicset("news");
        assertNotNull(ts.getHandle());
        VCollection coll = ws.openCollection("catalog");
        assertFalse(coll.isClosed());

        pi.close();
        assertTrue(pi.isClosed());
        // A null collection alias is accepted on reopening; this second PI is still open when the
        // workspace closes.
        pi = (PIImpl) ws.openPI("products", null);
        ws.close();
        try {
            pi.close();
            fail();
        } catch (OrganizeRuntimeException e) {
            assertEquals(-5014, e.getCode());
        }
        try {
            ts.close();
            fail();
        } catch (OrganizeRuntimeException e) {
            assertEquals(-5014, e.getCode());
        }
        try {
            coll.close();
            fail();
        } catch (RuntimeException e) {
            assertTrue(coll.isClosed());
        }
    }
}
