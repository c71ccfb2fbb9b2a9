/*
 * Signals that a flow collector needs no more elements, and keeps the collector that aborted so a
 * handler can tell whose cancellation it is.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException
{
    public final transient FlowCollector collector;

    public AbortFlowException(FlowCollector collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Uses an empty trace, so throwing this for routine cancellation costs no stack walk.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
