package com.seltenix.security.k2;

/**
 * The keys that sign on to one repository.
 */
public class K2Credentials {
    public K2Credential[] credentials;

    public K2Credentials(K2Credential[] credentials) {
        this.credentials = credentials;
    }
}
