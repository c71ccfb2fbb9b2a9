/*
 * Tracks downstream demand in its own AtomicLong value, adding each requested amount and then
 * asking the source to drain. The kind picks the source type and whether the input is checked.
 * Kind 0 rejects a negative n, ignores zero, and stops adding once the count reaches
 * Long.MAX_VALUE. Any other kind adds and drains without those checks.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class RequestTrackingSubscription extends AtomicLong implements DemandSubscription {
    // 0: source is a RequestHandler, otherwise an Emitter
    public final int kind;
    public final Object source;

    public RequestTrackingSubscription(int kind, Object source) {
        super();
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void request(long n) {
        switch (this.kind) {
            case 0:
                if (n <= 0) {
                    if (n < 0) {
                        ErrorThrowingAdapter.throwIllegalArgument("n >= 0 required");
                        return;
                    }
                    return;
                } else if (get() != Long.MAX_VALUE) {
                    RequestCounters.addSaturated(this, n);
                    ((RequestHandler) this.source).drain();
                    return;
                } else {
                    return;
                }
            default:
                RequestCounters.addSaturated(this, n);
                ((Emitter) this.source).drain();
                return;
        }
    }
}
