/*
 * Wraps a server search handle string and gives each wrapped handle a generated ID built from host
 * name, clock time and a counter; the no-argument constructor leaves both unset.
 */
package com.seltenix.parametric;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Handle of a search, identified by a handle string.
 */

public class K2SearchHandle {
    private String ID;
    private boolean handleFreed = false;
    private String handleString;
    /**
     * Shared by all instances and incremented only inside the synchronized getUID, so two IDs made
     * in the same millisecond on one host still differ.
     */
    private static long count;

    private static synchronized String getUID() {
        long milliSeconds = System.currentTimeMillis();
        String hostname = null;
        try {
            hostname = InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e) {
            // Falls back to a fixed name so that building an ID never fails on host lookup.
            hostname = "localhost";
        }
        StringBuffer uid = new StringBuffer();
        uid.append("$$VerityAbstractHandle$$").append(hostname).append(milliSeconds).append('.').append(count++);
        return new String(uid);
    }

    boolean isHandleFreed() {
        return handleFreed;
    }

    /**
     * Any exception from FreeHandle is printed here instead of leaving finalization.
     */
    protected void finalize() {
        try {
            FreeHandle();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    String getID() {
        return this.ID;
    }
    K2SearchHandle(String handleString) {
        this.handleString = handleString;
        ID = getUID();
    }

    K2SearchHandle() {}

    public String getHandleString() {
        return handleString;
    }

    public void FreeHandle() throws ParametricException, ParametricIOException
    {
        if (handleFreed) {
            return;
        }
    }

}
