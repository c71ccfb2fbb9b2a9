package unnamed;

/**
 * Represents the stages from which a fetch can happen. The order of these is FULL_FETCH, DISK_CACHE, ENCODED_MEMORY_CACHE, BITMAP_MEMORY_CACHE
 */
public enum FetchStage {
    FULL_FETCH(1),

    /**
     * Fetched from the disk cache.
     */
    DISK_CACHE(2),

    /**
     * Fetched from the encoded memory cache.
     */
    ENCODED_MEMORY_CACHE(3),

    /**
     * Fetched from the bitmap memory cache.
     */
    BITMAP_MEMORY_CACHE(4);

    public final int level;

    FetchStage(int value) {
        level = value;
    }
}
