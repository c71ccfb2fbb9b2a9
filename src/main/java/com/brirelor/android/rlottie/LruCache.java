package com.brirelor.android.rlottie;

/**
 * Memory cache keyed by URL. String values count their length toward the size limit, any other
 * value counts as 1.
 */
public class LruCache<T> {

    private final android.util.LruCache<String, T> cache;

    public LruCache(final int maxSize) {
        cache = new android.util.LruCache<String, T>(maxSize) {
            @Override
            protected int sizeOf(final String key, final T value) {
                return value instanceof String ? Math.max(((String) value).length(), 1) : 1;
            }
        };
    }

    public boolean contains(final String key) {
        return cache.get(key) != null;
    }

    public void put(final String key, final T value) {
        cache.put(key, value);
    }
}
