/*
 * Mutable holder pairing a public enabled flag with a long timestamp.
 */
package unnamed;

public final class FlagAndTimestamp {
    public boolean enabled;
    public long timestamp;
}
