/*
 * Collects one K2Credentials per repository and writes them for a sign-on: the encryption flag,
 * the number of sets, then for each set its key count and each key's type and string. It only goes
 * out; reading throws.
 */
package com.seltenix.security.k2;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * The credentials that a sign-on sends, one set per repository.
 */
public class K2CredentialsArray implements Xmitable {
    /**
     * addElement is the only way in, so every element is a K2Credentials, as the cast in
     * sendViaXmit needs.
     */
    private Vector _elements = new Vector();
    private boolean _encryption;

    public void enableEncryption(boolean on) {
        _encryption = on;
    }

    public void addElement(K2Credentials creds) {
        _elements.addElement(creds);
    }

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
        xos.writeBoolean(_encryption);
        xos.writeInt(_elements.size());
        for (int i = 0; i < _elements.size(); i++) {
            K2Credential[] creds = ((K2Credentials) _elements.elementAt(i)).credentials;
            // The count comes before the keys so the reader knows how many pairs follow. For
            // example, sets of 2 keys and 1 key write 2, then 2 and two pairs, then 1 and one
            // pair.
            xos.writeInt(creds.length);
            for (int j = 0; j < creds.length; j++) {
                xos.writeInt(creds[j].keyType);
                xos.writeString(creds[j].key);
            }
        }
    }

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
        throw new java.lang.RuntimeException("not meant to be read.");
    }
}
