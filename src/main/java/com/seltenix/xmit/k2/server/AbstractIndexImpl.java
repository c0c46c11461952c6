package com.seltenix.xmit.k2.server;

/**
 * What every index on a K2 server has.
 */
public abstract class AbstractIndexImpl
{
    /**
     * Object fields stay null, and numThreads and state stay 0, until set.
     */
    public String name;
    public String path;
    public String locale;
    public String charSet;
    public String description;
    public short numThreads;
    public short state;
}
