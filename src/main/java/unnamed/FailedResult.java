/*
 * Result signal whose only state is whether the call timed out.
 */
package unnamed;

public final class FailedResult extends CallSignal {

    public final boolean timedOut;

    public FailedResult(boolean timedOut) {
        this.timedOut = timedOut;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also returns false for null.
        if (!(other instanceof FailedResult)) {
            return false;
        }
        FailedResult that = (FailedResult) other;
        return this.timedOut == that.timedOut;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, because equal flags give equal hashes: true hashes to 1231 and
        // false to 1237.
        return Boolean.hashCode(this.timedOut);
    }

    @Override
    public final String toString() {
        return "Failed(timedOut=" + this.timedOut + ")";
    }
}
