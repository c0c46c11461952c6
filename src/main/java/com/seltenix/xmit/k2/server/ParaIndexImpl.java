package com.seltenix.xmit.k2.server;

/**
 * A parametric index: its collection, its tree and its fields.
 */
public class ParaIndexImpl extends AbstractIndexImpl
{
    public String _coll;
    public String _collPath;
    /**
     * Null, not empty, until set.
     */
    public String[] _fields;
    public String _lastUpdate;
    public String _tree;
    public String _treePath;
}
