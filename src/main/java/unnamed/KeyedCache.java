/*
 * Lazily creates one CacheEntry per int key, stored in a SparseArray, and returns the same entry
 * on later lookups.
 */
package unnamed;

import android.util.SparseArray;

public final class KeyedCache
{
    public final SparseArray<CacheEntry> entries = new SparseArray<CacheEntry>();
    public int counter = 0;

    public final CacheEntry getOrCreate(int key)
    {
        CacheEntry entry;
        SparseArray<CacheEntry> entries = this.entries;
        // Only a missing key creates and stores an entry, so two calls with key 7 return the same
        // instance.
        if((entry = entries.get(key)) == null)
        {
            entry = new CacheEntry();
            entries.put(key, entry);
        }
        return entry;
    }
}
