/*
 * Retry state holding a retry count, with a fixed 3000 ms retry delay that appears only in
 * hashCode and toString.
 */
package unnamed;

public final class WaitingToRetry extends RetryState {
    public final int retryCount;

    public WaitingToRetry(int i) {
        this.retryCount = i;
    }

    /**
     * Equality compares only retryCount, because the delay is the same constant for every
     * instance.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof WaitingToRetry) {
            WaitingToRetry waitingToRetry = (WaitingToRetry) obj;
            if (this.retryCount == waitingToRetry.retryCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash adds the constant delay's hash to 31 times the count. For count 2 this is
        // Long.hashCode(3000) + 62 = 3062.
        return Long.hashCode(3000L) + (Integer.hashCode(this.retryCount) * 31);
    }

    @Override
    public final String toString() {
        return "WaitingToRetry(retryCount=" + this.retryCount + ", retryInMillis=3000)";
    }
}
