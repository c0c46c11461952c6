package com.seltenix.xmit.internationalize;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Maps the server's character map names ("utf8", "latin1", ...) to Java
 * charsets.
 */
public class VerityCharMap
{
    private static final String[][] NAMES = {
        { "utf8", "UTF-8" },
        { "latin1", "ISO-8859-1" },
        { "8859", "ISO-8859-1" },
        { "ascii", "US-ASCII" },
        { "sjis", "Shift_JIS" },
        { "euc", "EUC-JP" },
    };

    /** @return the Java charset name for a server char map; UTF-8 for none */
    public static String toJavaName(String charMap)
    {
        if (charMap == null)
            return "UTF-8";
        for (int i = 0; i < NAMES.length; i++)
            if (NAMES[i][0].equalsIgnoreCase(charMap))
                return NAMES[i][1];
        return Charset.isSupported(charMap) ? charMap : "UTF-8";
    }

    /**
     * Brings each message into the repertoire of the given char map:
     * what it can't hold becomes the charset's replacement.
     */
    public static String[] convertStringArrayEncoding(String[] msgs, String charSet)
        throws UnsupportedEncodingException
    {
        if (msgs == null)
            return null;
        String name = toJavaName(charSet);
        String[] converted = new String[msgs.length];
        for (int i = 0; i < msgs.length; i++)
            converted[i] = msgs[i] == null ? null : new String(msgs[i].getBytes(name), name);
        return converted;
    }
}
