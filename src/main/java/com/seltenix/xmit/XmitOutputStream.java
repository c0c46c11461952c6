/*
 * Writes the K2 wire format onto a DataOutputStream, encoding strings in the charset given at
 * construction unless writeUTFString is used. Null is written as an empty value throughout: a null
 * string as a lone 0, a null array, file or Properties as count 0, and a null object as a false
 * flag. Nothing here buffers; flush passes through to the underlying stream.
 */
package com.seltenix.xmit;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Writes the K2 wire format: numbers big-endian, a string as its bytes
 * and a 0, an array or a file as an int count and its elements, an
 * object as a boolean (present) and its own fields.
 */
public class XmitOutputStream
{
    private DataOutputStream _out;
    private String _charSet;

    public XmitOutputStream(OutputStream out)
    {
        this(out, "UTF-8");
    }

    /** @param charSet the Java name of the charset that writeString uses */
    public XmitOutputStream(OutputStream out, String charSet)
    {
        _out = new DataOutputStream(out);
        _charSet = charSet;
    }

    public void write(byte[] b) throws IOException
    {
        _out.write(b);
    }

    public void writeString(String s) throws IOException
    {
        encode(s, _charSet);
    }

    public void writeUTFString(String s) throws IOException
    {
        encode(s, "UTF-8");
    }

    /** Writes the bytes and the 0 in one write, so that a flushing stream gets both. */
    private void encode(String s, String charSet) throws IOException
    {
        // In UTF-8, "ab" gives 61 62, and copyOf pads one zero, so 61 62 00 goes out. Null and an
        // empty string both send only the terminator.
        byte[] b = s == null ? new byte[0] : s.getBytes(charSet);
        _out.write(Arrays.copyOf(b, b.length + 1));
    }

    public void writeInt(int i) throws IOException
    {
        _out.writeInt(i);
    }

    public void writeUInt(long l) throws IOException
    {
        // Keeps the low 32 bits: 4294967295 goes out as FF FF FF FF, and readUInt brings it back.
        _out.writeInt((int) l);
    }

    public void writeShort(short s) throws IOException
    {
        _out.writeShort(s);
    }

    public void writeUShort(int s) throws IOException
    {
        // writeShort keeps the low 16 bits, so values from 0 to 65535 fit.
        _out.writeShort(s);
    }

    public void writeBoolean(boolean b) throws IOException
    {
        _out.writeBoolean(b);
    }

    public void writeFloat(float f) throws IOException
    {
        _out.writeFloat(f);
    }

    public void writeDouble(double d) throws IOException
    {
        _out.writeDouble(d);
    }

    public void writeObject(Xmitable x) throws IOException, StreamException
    {
        // The flag lets readObject tell a null object from one whose fields follow.
        _out.writeBoolean(x != null);
        if (x != null)
            x.sendViaXmit(this);
    }

    public void writeArray(String[] a) throws IOException
    {
        // A null array goes out as count 0 and reads back as an empty array.
        writeInt(a == null ? 0 : a.length);
        for (int i = 0; a != null && i < a.length; i++)
            writeString(a[i]);
    }

    public void writeArray(Xmitable[] a) throws IOException, StreamException
    {
        writeInt(a == null ? 0 : a.length);
        for (int i = 0; a != null && i < a.length; i++)
            writeObject(a[i]);
    }

    public void writeArray(int[] a) throws IOException
    {
        writeInt(a == null ? 0 : a.length);
        for (int i = 0; a != null && i < a.length; i++)
            writeInt(a[i]);
    }

    public void writeArray(byte[] a) throws IOException
    {
        // The raw bytes follow the count with no terminator.
        writeInt(a == null ? 0 : a.length);
        if (a != null)
            write(a);
    }

    /** A file goes as its length and its content; a null file as 0. */
    public void writeFile(File f) throws IOException
    {
        if (f == null) {
            writeInt(0);
            return;
        }
        // The count holds the length cast to int, so the file must be at most Integer.MAX_VALUE
        // bytes for the count to match.
        long len = f.length();
        writeInt((int) len);
        InputStream in = new FileInputStream(f);
        try {
            byte[] buf = new byte[8192];
            int n;
            // Each read asks for at most the remaining length, so no more bytes than the count go
            // out; the loop stops early if the file ends sooner.
            while (len > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, len))) > 0) {
                _out.write(buf, 0, n);
                len -= n;
            }
        } finally {
            in.close();
        }
    }

    public void writeProperties(Properties p) throws IOException
    {
        writeInt(p == null ? 0 : p.size());
        if (p == null)
            return;
        Enumeration e = p.keys();
        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            // Each entry goes out as its key and then its value, both as strings, in the table's
            // enumeration order, after the count from size().
            writeString(key.toString());
            writeString(p.get(key).toString());
        }
    }

    public void flush() throws IOException
    {
        _out.flush();
    }
}
