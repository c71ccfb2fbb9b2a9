/*
 * Shared no-op CoroutineCallback. Its context is always the empty coroutine context and resumeWith
 * discards every result, so it fits where a callback must be supplied but no reply is used.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements CoroutineCallback {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    public static final EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;

    public EmptyContinuation() {
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object obj) {
    }
}
