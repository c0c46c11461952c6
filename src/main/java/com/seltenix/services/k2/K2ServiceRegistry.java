/*
 * Maps a service interface name to its skeleton class name, loads and instantiates that class by
 * reflection, and binds it to a RemoteContext before returning it. The shared instance holds no
 * context, so its one-argument lookup always throws. Any context that is not a RemoteContext also
 * throws.
 */
package com.seltenix.services.k2;

import com.seltenix.context.Context;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.rpc.transport.k2.AbstractSkel;

import java.rmi.RemoteException;

/**
 * Hands out the skeleton of a K2 service interface, bound to a context:
 * the interface p.X is served by p.UridX_Impl_Skel.
 */
public class K2ServiceRegistry
{
    private static final K2ServiceRegistry _instance = new K2ServiceRegistry(null);

    private Context _ctx;

    /** @param ctx the context that lookup(String) binds */
    public K2ServiceRegistry(Context ctx)
    {
        _ctx = ctx;
    }

    public static K2ServiceRegistry getInstance()
    {
        return _instance;
    }

    public Object lookup(String interfaceName) throws RemoteException
    {
        return lookup(_ctx, interfaceName);
    }

    public Object lookup(Context ctx, String interfaceName) throws RemoteException
    {
        if (!(ctx instanceof RemoteContext))
            throw new RemoteException("No remote context to look up " + interfaceName);
        int dot = interfaceName.lastIndexOf('.');
        // com.a.Search becomes com.a.UridSearch_Impl_Skel. A name without a dot gives dot = -1, so
        // Search becomes UridSearch_Impl_Skel in the default package.
        String skelName = interfaceName.substring(0, dot + 1) + "Urid"
            + interfaceName.substring(dot + 1) + "_Impl_Skel";
        try {
            AbstractSkel skel = (AbstractSkel) Class.forName(skelName).newInstance();
            skel.setContext((RemoteContext) ctx);
            return skel;
        } catch (Exception e) {
            throw new RemoteException("No service " + interfaceName, e);
        }
    }
}
