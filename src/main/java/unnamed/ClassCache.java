/*
 * Holds one ConcurrentHashMap that is shared across the process and created when the class loads.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ClassCache
{
    public static final ConcurrentHashMap CACHE;
    
    static {
        CACHE = new ConcurrentHashMap();
    }
}
