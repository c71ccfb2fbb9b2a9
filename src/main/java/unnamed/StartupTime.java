/*
 * Immutable value of three clock readings: wall-clock, elapsed-realtime and uptime milliseconds.
 * Equality, hashing and text all use the three fields.
 */
package unnamed;

public final class StartupTime {
    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    /**
     * Equal only to another StartupTime whose three fields all match; null or any other type gives
     * false.
     */
    public final boolean equals(Object other) {
        boolean equals = true;
        if (other != this) {
            if (other instanceof StartupTime) {
                StartupTime startupTime = (StartupTime) other;
                if (this.epochMillis != startupTime.epochMillis
                        || this.elapsedRealtime != startupTime.elapsedRealtime
                        || this.uptimeMillis != startupTime.uptimeMillis)
                {
                    equals = false;
                }
            } else {
                equals = false;
            }
        }
        return equals;
    }

    public final int hashCode() {
        long epoch = this.epochMillis;
        long elapsed = this.elapsedRealtime;
        long uptime = this.uptimeMillis;
        // Each long is folded to an int by xoring its high and low halves, then combined as
        // ((epoch ^ 1000003) * 1000003 ^ elapsed) * 1000003 ^ uptime with int overflow, so equal
        // objects always get equal hashes. Example: a field value of 1L << 32 folds to 1.
        return (int) (uptime ^ (uptime >>> 32)) ^ (((int) (elapsed ^ (elapsed >>> 32)) ^ (((int) (epoch ^ (epoch >>> 32))
                ^ 1000003) * 1000003)) * 1000003);
    }

    public final String toString() {
        StringBuilder append = new StringBuilder("StartupTime{epochMillis=")
                .append(this.epochMillis)
                .append(", elapsedRealtime=");
        long elapsed = this.elapsedRealtime;
        append.append(elapsed);
        append.append(", uptimeMillis=");
        return StringFormat.finish(append, this.uptimeMillis, "}");
    }

    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;
}
