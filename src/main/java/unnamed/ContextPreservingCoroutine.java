/*
 * Coroutine that records a thread-context state per thread and puts it back when it resumes. The
 * constructor makes sure the context holds ContinuationInterceptorKey.INSTANCE. Unless the
 * continuation's interceptor is a ContextElement, it captures the state by updating and then
 * restoring, and stores it with saveThreadContext. afterResume first restores that saved state. It
 * then installs the delegate's context around the delegate's resumeWith and undoes it afterwards,
 * whether the call returns or throws.
 */
package unnamed;

import kotlin.Pair;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine that keeps the thread context it was started with and restores it around resuming.
 */
public final class ContextPreservingCoroutine extends ScopedCoroutine {
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal threadLocalValue = new ThreadLocal<>();

    public ContextPreservingCoroutine(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext.get(ContinuationInterceptorKey.INSTANCE) == null
                ? coroutineContext.plus(ContinuationInterceptorKey.INSTANCE)
                : coroutineContext);

        if (!(continuation.getContext().get(ContinuationInterceptor.Key) instanceof ContextElement)) {
            Object state = ThreadContextSupport.updateThreadContext(coroutineContext, null);
            ThreadContextSupport.restoreThreadContext(coroutineContext, state);
            saveThreadContext(coroutineContext, state);
        }
    }

    public final boolean isContextRestored() {
        // True only when a save happened and this thread now holds no pair, for example after
        // restoreThreadContext ran here; the method returns the opposite.
        boolean isRestored = threadLocalIsSet && threadLocalValue.get() == null;
        // Clearing the value makes this check one-shot per thread.
        threadLocalValue.remove();
        return !isRestored;
    }

    public final void restoreThreadContext() {
        if (threadLocalIsSet) {
            Pair pair = (Pair) threadLocalValue.get();
            if (pair != null) {
                ThreadContextSupport.restoreThreadContext((CoroutineContext) pair.first, pair.second);
            }
            // Removing the pair keeps a later call from restoring the same state twice.
            threadLocalValue.remove();
        }
    }

    public final void saveThreadContext(CoroutineContext coroutineContext, Object state) {
        threadLocalIsSet = true;
        threadLocalValue.set(new Pair(coroutineContext, state));
    }

    @Override
    public final void afterResume(Object state) {
        restoreThreadContext();
        Object result = CoroutineResults.recoverResult(state);
        Continuation delegate = this.continuation;
        CoroutineContext context = delegate.getContext();

        ContextPreservingCoroutine preserving = null;
        Object updatedState = ThreadContextSupport.updateThreadContext(context, null);
        // UNDEFINED means no thread element changed, so nothing needs restoring and no preserving
        // coroutine is created.
        if (updatedState != ThreadContextSupport.UNDEFINED) {
            preserving = CoroutineContextServiceKt.createPreserving(delegate, context, updatedState);
        }

        try {
            delegate.resumeWith(result);
        } catch (Throwable t) {
            // When a preserving coroutine's check returns false, it holds its own saved state, so
            // this restore is skipped.
            if (preserving == null || preserving.isContextRestored())
                ThreadContextSupport.restoreThreadContext(context, updatedState);
            throw t;
        }

        if (preserving == null || preserving.isContextRestored())
            ThreadContextSupport.restoreThreadContext(context, updatedState);
    }

    @Override
    public final void afterUndispatchedCompletion() {
        restoreThreadContext();
    }
}
