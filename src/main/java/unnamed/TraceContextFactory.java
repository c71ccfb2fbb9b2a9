/*
 * Creates the next trace span from an optional parent, with a fresh span id, the parent's trace
 * id, a depth one deeper, and the current time.
 */
package unnamed;

import java.util.Locale;
import java.util.UUID;

public final class TraceContextFactory {

    public final Clock clock;

    public final IdGenerator settings;

    public TraceContextFactory(final Clock clock, final IdGenerator settings) {
        this.clock = clock;
        this.settings = settings;
    }

    public final TraceSpan nextContext(final TraceSpan context) {
        // The span id is a random UUID written as 32 lowercase hex characters with the dashes
        // removed.
        final String spanId = UUID.randomUUID().toString().replace("-", "").toLowerCase(Locale.ROOT);
        String traceId;
        // With no parent, or a parent without a trace id, the span starts its own trace using its
        // span id; depth is 0 only when no parent is passed.
        if (context == null || (traceId = context.traceId) == null) {
            traceId = spanId;
        }
        final int depth = (context == null) ? 0 : context.depth + 1;
        final long timestamp = Clock.now().timestamp;
        return new TraceSpan(depth, timestamp, spanId, traceId);
    }
}
