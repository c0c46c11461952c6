/*
 * Stand-in for the K2 server: what it holds, in memory. Each service of
 * the stand-in keeps its entries here.
 */
package k2stub;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Store {
    /** Every open handle that the stand-in gave out, with what it stands for. */
    private final Map<String, Object> handles = new HashMap<String, Object>();
    private int lastHandle;

    public final Map<String, Workspace> workspaces = new TreeMap<String, Workspace>();
    public final Map<String, Collection> collections = new TreeMap<String, Collection>();
    public final Map<String, Pi> pis = new TreeMap<String, Pi>();
    /** Handles of the calls that ran asynchronously on the real server; here they are all finished. */
    public final Set<String> asyncHandles = new HashSet<String>();
    /** What the parametric search served, for the reports. */
    public final Log log = new Log(this);

    public String newHandle(String kind, Object entry) {
        return put(kind + "-" + (++lastHandle), entry);
    }

    /** Gives out a handle of the caller's choosing. */
    public String put(String handle, Object entry) {
        handles.put(handle, entry);
        return handle;
    }

    /** @return what the handle stands for; an unknown or closed handle is error -5014 */
    public <T> T get(String handle, Class<T> kind) {
        Object entry = handles.get(handle);
        if (!kind.isInstance(entry))
            throw new K2StandIn.K2Error(-5014, "Bad handle: " + handle);
        return kind.cast(entry);
    }

    public void drop(String handle) {
        handles.remove(handle);
    }
}
