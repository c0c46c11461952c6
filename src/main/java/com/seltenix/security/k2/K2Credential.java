package com.seltenix.security.k2;

/**
 * One key of a repository credential, such as a user name or a password.
 */
public class K2Credential {
    public int keyType;
    public String key;

    public K2Credential(int keyType, String key) {
        this.keyType = keyType;
        this.key = key;
    }
}
