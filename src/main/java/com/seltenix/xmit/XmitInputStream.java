/*
 * Reads the K2 wire format through a DataInputStream. Numbers are big-endian, strings end at a 0
 * byte and are decoded with the stream's charset, and arrays and properties start with an int
 * count. Each count is checked to be non-negative before anything is allocated. readObject reads
 * the presence flag that XmitOutputStream.writeObject writes and then lets the object fill itself.
 * A stream that ends early makes the DataInputStream reads throw EOFException.
 */
package com.seltenix.xmit;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads what XmitOutputStream writes.
 */
public class XmitInputStream
{
    private DataInputStream _in;
    private String _charSet;

    public XmitInputStream(InputStream in)
    {
        this(in, "UTF-8");
    }

    /** @param charSet the Java name of the charset that readString uses */
    public XmitInputStream(InputStream in, String charSet)
    {
        _in = new DataInputStream(in);
        _charSet = charSet;
    }

    /** @return the string, or null for a null or empty one */
    public String readString() throws IOException
    {
        return decode(_charSet);
    }

    public String readUTFString() throws IOException
    {
        return decode("UTF-8");
    }

    private String decode(String charSet) throws IOException
    {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b;
        // Collects bytes up to the 0 terminator; if the stream ends before that, readUnsignedByte
        // throws EOFException and the bytes read so far are dropped.
        while ((b = _in.readUnsignedByte()) != 0)
            buf.write(b);
        // A terminator with no bytes before it decodes to null, so an empty string written by the
        // other side comes back as null.
        return buf.size() == 0 ? null : new String(buf.toByteArray(), charSet);
    }

    public int readInt() throws IOException
    {
        return _in.readInt();
    }

    public long readUInt() throws IOException
    {
        // Masks off the sign: the bytes FF FF FF FF read as 4294967295 rather than -1.
        return _in.readInt() & 0xFFFFFFFFL;
    }

    public short readShort() throws IOException
    {
        return _in.readShort();
    }

    public boolean readBoolean() throws IOException
    {
        return _in.readBoolean();
    }

    public float readFloat() throws IOException
    {
        return _in.readFloat();
    }

    public double readDouble() throws IOException
    {
        return _in.readDouble();
    }

    public byte[] readBytes(int n) throws IOException
    {
        byte[] b = new byte[n];
        _in.readFully(b);
        return b;
    }

    public byte[] readByteArray() throws IOException, StreamException
    {
        return readBytes(readCount());
    }

    public String[] readStringArray() throws IOException, StreamException
    {
        String[] a = new String[readCount()];
        for (int i = 0; i < a.length; i++)
            a[i] = readString();
        return a;
    }

    public int[] readIntArray() throws IOException, StreamException
    {
        int[] a = new int[readCount()];
        for (int i = 0; i < a.length; i++)
            a[i] = readInt();
        return a;
    }

    public Properties readProperties() throws IOException, StreamException
    {
        Properties p = new Properties();
        int n = readCount();
        for (int i = 0; i < n; i++) {
            String key = readString();
            String value = readString();
            // A null value is stored as an empty string, since Properties does not accept null
            // values.
            p.put(key, value == null ? "" : value);
        }
        return p;
    }

    /**
     * Fills x from the stream.
     * @return x, or null when a null object was written
     */
    public Object readObject(Xmitable x) throws IOException, StreamException
    {
        // The leading flag is false for an object that was written as null, and then no fields
        // follow.
        if (!readBoolean())
            return null;
        x.receiveViaXmit(this);
        return x;
    }

    private int readCount() throws IOException, StreamException
    {
        // A negative count, such as one from a misaligned read, is refused with a StreamException
        // before any array is sized with it.
        int n = readInt();
        if (n < 0)
            throw new StreamException("Invalid count: " + n);
        return n;
    }
}
