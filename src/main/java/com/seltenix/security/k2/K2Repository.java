/*
 * Describes a repository and carries it both ways. receiveViaXmit reads the fields in exactly the
 * order sendViaXmit writes them: id, name, type, credential state, security module id, then the
 * required and optional key-type arrays. The id is private and is set only by reading.
 */
package com.seltenix.security.k2;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * A repository that users sign on to, with the key types it requires.
 */
public class K2Repository implements Xmitable {
    private int repositoryId;
    public String name;
    public String type;
    public short credState;
    public short security_module_id;
    /**
     * Both arrays are empty until read, so a repository built locally writes count 0 for both
     * lists.
     */
    public int[] credKeyTypes = new int[0];
    public int[] optionalCredKeyTypes = new int[0];

    public int getRepositoryId() {
        return repositoryId;
    }

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
        xos.writeInt(repositoryId);
        xos.writeString(name);
        xos.writeString(type);
        xos.writeShort(credState);
        xos.writeShort(security_module_id);
        xos.writeArray(credKeyTypes);
        xos.writeArray(optionalCredKeyTypes);
    }

    /**
     * The order must match sendViaXmit field for field; swapping two fields would misread every
     * field after them.
     */
    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
        repositoryId = xis.readInt();
        name = xis.readString();
        type = xis.readString();
        credState = xis.readShort();
        security_module_id = xis.readShort();
        credKeyTypes = xis.readIntArray();
        optionalCredKeyTypes = xis.readIntArray();
    }
}
