/*
 * Round-trips values through XmitOutputStream and XmitInputStream. Each test writes into the
 * shared byte buffer, then reads a snapshot of it back in the same order, so the reads must mirror
 * the writes one for one.
 */
package com.seltenix.xmit;

import com.seltenix.security.k2.K2User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import junit.framework.TestCase;

public class XmitStreamTest extends TestCase {

    /**
     * JUnit 3 makes a fresh instance for each test method, so every test starts with an empty
     * buffer.
     */
    private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private XmitOutputStream os = new XmitOutputStream(bytes);

    /**
     * Reads only the bytes written so far; later writes do not reach this stream.
     */
    private XmitInputStream input() {
        return new XmitInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    public void testEveryTypeReadsBackTheSame() throws Exception {
        File f = File.createTempFile("xmit", ".txt");
        f.deleteOnExit();
        FileOutputStream fo = new FileOutputStream(f);
        fo.write("file body".getBytes("UTF-8"));
        fo.close();
        Properties p = new Properties();
        p.put("name", "value");

        os.writeString("plain");
        os.writeUTFString("\u00e9t\u00e9 \u65e5\u672c");
        os.writeInt(-7);
        // 4000000000 is above Integer.MAX_VALUE, so this checks the unsigned range.
        os.writeUInt(4000000000L);
        os.writeShort((short) -3);
        os.writeUShort(65000);
        os.writeBoolean(true);
        os.writeFloat(2.5f);
        os.writeDouble(1.25);
        os.writeArray(new String[] { "a", "b" });
        os.writeArray(new int[] { 1, 2, 3 });
        os.writeArray("raw".getBytes("UTF-8"));
        os.writeObject(new K2User("ticket-1"));
        os.writeFile(f);
        os.writeProperties(p);

        XmitInputStream is = input();
        assertEquals("plain", is.readString());
        assertEquals("\u00e9t\u00e9 \u65e5\u672c", is.readUTFString());
        assertEquals(-7, is.readInt());
        assertEquals(4000000000L, is.readUInt());
        assertEquals(-3, is.readShort());
        // 65000 comes back from the signed readShort as -536 (65000 - 65536); masking with 0xFFFF
        // restores it.
        assertEquals(65000, is.readShort() & 0xFFFF);
        assertTrue(is.readBoolean());
        // 2.5 and 1.25 are exact in binary floating point, so a delta of 0 holds.
        assertEquals(2.5f, is.readFloat(), 0);
        assertEquals(1.25, is.readDouble(), 0);
        assertEquals("b", is.readStringArray()[1]);
        assertEquals(3, is.readIntArray()[2]);
        assertEquals("raw", new String(is.readByteArray(), "UTF-8"));
        K2User user = new K2User();
        // readObject fills the instance passed in and returns that same instance.
        assertSame(user, is.readObject(user));
        assertEquals("ticket-1", user.toString());
        // A file is read back as a byte array of its contents.
        assertEquals("file body", new String(is.readByteArray(), "UTF-8"));
        assertEquals("value", is.readProperties().getProperty("name"));
    }

    public void testNullsAreWrittenAsEmpty() throws Exception {
        os.writeString(null);
        os.writeUTFString(null);
        os.writeObject(null);
        os.writeArray((String[]) null);
        os.writeFile(null);
        os.writeProperties(null);

        XmitInputStream is = input();
        assertNull(is.readString());
        assertNull(is.readUTFString());
        assertNull(is.readObject(new K2User()));
        assertEquals(0, is.readStringArray().length);
        // A null file is read back as the int 0.
        assertEquals(0, is.readInt());
        assertEquals(0, is.readProperties().size());
    }
}
