/*
 * Handles a two-argument result callback. A clean completion notifies the holder's client, and
 * anything else reports an error.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchResultCallback extends LambdaBase implements Function2 {
    public final ClientHolder holder;

    public SearchResultCallback(ClientHolder holder) {
        super(2);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object value, Object throwable) {
        // Only both arguments null count as completion. Any value or throwable reports an error
        // and returns null instead of Unit.
        if (value == null) {
            if (throwable == null) {
                holder.client.send(new CompletedEvent());
                return Unit.INSTANCE;
            }
            DebugLog.reportError();
            return null;
        }
        DebugLog.reportError();
        return null;
    }
}
