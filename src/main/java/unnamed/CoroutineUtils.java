/*
 * Helpers that turn a two-argument suspend function into a continuation and start it.
 * createCoroutineFromFunction lets a BaseSuspendLambda build its own continuation. Otherwise it
 * wraps the function in a continuation chosen by whether the result continuation's context is
 * empty. intercepted lazily wraps a ContinuationBase for its context's dispatcher and caches that
 * wrapper on the base. startUndispatched invokes the function right away on the calling thread
 * through a wrapper continuation.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public class CoroutineUtils {

    public CoroutineUtils() {
    }

    public static Continuation createCoroutineFromFunction(Continuation continuation, Continuation continuationForResult, Function2 function2) {
        // Suspend lambdas create their own state-machine continuation; note that create takes the
        // result continuation first and the receiver second.
        if (function2 instanceof BaseSuspendLambda) {
            return ((BaseSuspendLambda) function2).create(continuationForResult, continuation);
        }
        CoroutineContext coroutineContext = continuationForResult.getContext();
        // EmptyCoroutineContext is a singleton, so an identity check is enough to detect an empty
        // context.
        if (coroutineContext == EmptyCoroutineContext.INSTANCE) {
            return new UndispatchedCoroutine(continuationForResult, continuation, function2);
        }
        return new ContextCoroutine(continuationForResult, coroutineContext, function2, continuation);
    }

    public static Continuation intercepted(Continuation continuation) {
        ContinuationBase continuationBaseInstance = continuation instanceof ContinuationBase ? (ContinuationBase) continuation : null;
        if (continuationBaseInstance != null) {
            // A cached wrapper is returned as is, so each ContinuationBase is wrapped at most
            // once.
            continuation = continuationBaseInstance.intercepted;
            if (continuation == null) {
                // Wraps the continuation with the context's dispatcher once and caches it
                ContinuationInterceptor interceptor = (ContinuationInterceptor) continuationBaseInstance.getContext().get(ContinuationInterceptor.Key);
                Continuation continuation2;
                if (interceptor != null) {
                    // Assumes any interceptor in the context is a CoroutineDispatcher; any other
                    // interceptor makes this cast throw.
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) interceptor;
                    continuation2 = new DispatchedContinuation(dispatcher, continuationBaseInstance);
                } else {
                    // With no interceptor, the base itself is cached, so later calls skip the
                    // context lookup.
                    continuation2 = continuationBaseInstance;
                }
                continuationBaseInstance.intercepted = continuation2;
                return continuation2;
            }
        }
        // Continuations that are not ContinuationBase come back unchanged.
        return continuation;
    }

    public static Object startUndispatched(Function2 function2, Object obj, Continuation continuation) {
        Object objG;
        Continuation immediateContinuation;
        CoroutineContext coroutineContext = continuation.getContext();
        if (coroutineContext == EmptyCoroutineContext.INSTANCE) {
            immediateContinuation = new ImmediateContinuation(continuation);
        } else {
            immediateContinuation = new ContextContinuation(continuation, coroutineContext);
        }
        // Checks that function2 accepts two arguments before it is invoked.
        TypeIntrinsics.checkFunctionArity(2, function2);
        // Runs the function directly on the current thread without dispatching, and passes its
        // return value straight back to the caller.
        objG = function2.invoke(obj, immediateContinuation);
        return objG;
    }

    public CoroutineUtils(int i) {
    }
}
