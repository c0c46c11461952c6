/*
 * Wraps a ParaIndexImpl, handing it to the base class and keeping it in _para for the parametric
 * getters, which read its fields directly on each call. The online flag is the only local state:
 * it starts true and only setOnline changes it. getParaPath returns the base getPath.
 */
package com.seltenix.parametric.server.impl;

import com.seltenix.parametric.ParametricIndex;
import com.seltenix.xmit.k2.server.ParaIndexImpl;

public class ParaImpl extends VerityIndexImpl implements ParametricIndex {
    ParaIndexImpl _para;
    boolean _online = true;

    public ParaImpl(ParaIndexImpl impl) {
        super(impl);
        _para = impl;
    }

    public String getLastUpdate() {
        return _para._lastUpdate;
    }

    public void setOnline(boolean b) {
        _online = b;
    }

    public boolean isOnline() {
        return _online;
    }

    public String getCollAlias() {
        return _para._coll;
    }

    public String getCollPath() {
        return _para._collPath;
    }

    public String getTreeAlias() {
        return _para._tree;
    }

    public String getTreePath() {
        return _para._treePath;
    }

    public String[] getDefinedFields() {
        return _para._fields;
    }

    public String getParaPath() {
        return getPath();
    }
}
