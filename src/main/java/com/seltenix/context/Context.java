package com.seltenix.context;

import com.seltenix.services.k2.K2ServiceRegistry;

/**
 * The context that services are looked up in.
 */
public interface Context
{
    public K2ServiceRegistry getServiceRegistry();
}
