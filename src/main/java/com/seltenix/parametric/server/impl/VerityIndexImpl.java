/*
 * Wraps an AbstractIndexImpl behind the VerityIndex interface by reading the wrapped object's
 * name, path, locale, character set, description, thread count and state fields when each getter
 * is called. If no index was supplied, each getter returns null for text values or 0 for the two
 * short values.
 */
package com.seltenix.parametric.server.impl;

import com.seltenix.parametric.server.VerityIndex;
import com.seltenix.xmit.k2.server.AbstractIndexImpl;

public class VerityIndexImpl implements VerityIndex {
    AbstractIndexImpl _index;
    
    public VerityIndexImpl(AbstractIndexImpl impl) {
        super();
        // A null impl is stored as it is, so the getters return defaults instead of throwing.
        _index = impl;
    }
    
    /* (non-Javadoc)
     * @see com.seltenix.parametric.server.VerityIndex#getName()
     */
    public String getName() {
        return _index == null ? null : _index.name;
    }
    
    /* (non-Javadoc)
     * @see com.seltenix.parametric.server.VerityIndex#getPath()
     */
    public String getPath() {
        return _index == null ? null : _index.path;
    }

    /* (non-Javadoc)
     * @see com.seltenix.parametric.server.VerityIndex#getNumThreads()
     */
    public short getNumThreads() {
        return _index == null ? 0 : _index.numThreads;
    }

    /* (non-Javadoc)
     * @see com.seltenix.parametric.server.VerityIndex#getLocale()
     */
    public String getLocale() {
        return _index == null ? null : _index.locale;
    }
    
    /* (non-Javadoc)
     * @see com.seltenix.parametric.server.VerityIndex#getCharSet()
     */
    public String getCharSet() {
        return _index == null ? null : _index.charSet;
    }

    /* (non-Javadoc)
     * @see com.seltenix.parametric.server.VerityIndex#getDescription()
     */
    public String getDescription() {
        return _index == null ? null : _index.description;
    }

    /* (non-Javadoc)
     * @see com.seltenix.parametric.server.VerityIndex#getState()
     */
    public short getState() {
        // A result of 0 can mean either that no index was supplied or that the index's state field
        // is 0.
        return _index == null ? 0 : _index.state;
    }
}
