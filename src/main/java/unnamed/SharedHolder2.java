/*
 * Singleton holding a mutable public count and an EntryStore field named lock.
 */
package unnamed;

public final class SharedHolder2 {
    public static final SharedHolder2 INSTANCE = new SharedHolder2();
    public int count;
    public final EntryStore lock = new EntryStore();
}
