/*
 * Abstract subtype of CacheEntryBase that adds no fields or methods.
 */
package unnamed;

public abstract class BaseCacheEntry extends CacheEntryBase {}
