/*
 * Declares three cache tiers, memory, disk and network, each passing an int color to a constructor
 * that stores nothing.
 */
package unnamed;

public enum CacheTier {
    MEMORY(0xFF00FF00), DISK(0xFF0000FF), NETWORK(0xFFFF0000);

    CacheTier(int color) {
    }
}
