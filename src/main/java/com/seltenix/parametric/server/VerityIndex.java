/*
 * Declares read-only accessors for an index's name, path, thread count, locale, character set,
 * description and state.
 */
package com.seltenix.parametric.server;

/**
 * An index on a K2 server.
 */
public interface VerityIndex
{
    public String getName();

    public String getPath();

    public short getNumThreads();

    public String getLocale();

    public String getCharSet();

    public String getDescription();

    public short getState();
}
