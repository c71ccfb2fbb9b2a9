/*
 * Continuation base locked to EmptyCoroutineContext. Construction throws when a non-null parent
 * continuation has any other context, and getContext returns the empty context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedSuspendCoroutine extends ContinuationImplBase {
    public RestrictedSuspendCoroutine(Resumable continuation) {
        super(continuation);
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            ErrorThrowingAdapter.throwIllegalArgument("Coroutines with restricted suspension must have EmptyCoroutineContext");
            // Reached only if the helper returns; throwing null then raises NullPointerException.
            throw null;
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
