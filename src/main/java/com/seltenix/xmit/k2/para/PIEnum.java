package com.seltenix.xmit.k2.para;

/**
 * The PIEnum type is a embedded type. It is a pairing of an enum string
 * and its hits.
 */
public class PIEnum
{
    /**
     * This is a plain data holder with no send or receive methods of its own.
     */
    public String value;
    public long hits;
}
