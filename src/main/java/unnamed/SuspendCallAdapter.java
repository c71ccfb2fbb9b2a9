package unnamed;

import okhttp3.Call;

/**
 * Turns a service invocation into a suspending call. The adapted call is enqueued with a callback
 * that resumes a cancellable continuation, and cancelling the coroutine cancels the call.
 */
public final class SuspendCallAdapter extends RetrofitCallAdapter {
    public final TypeAdapterInterface callAdapter;

    public SuspendCallAdapter(ServiceRequestFactory requestFactory, Call.Factory callFactory, Fetcher fetcher, TypeAdapterInterface callAdapter) {
        super(requestFactory, callFactory, fetcher);
        this.callAdapter = callAdapter;
    }

    @Override
    public final Object adapt(InvocationRequest invocationRequest, Object[] args) {
        DeferredCall call = (DeferredCall)this.callAdapter.adapt(invocationRequest);
        // Kotlin suspend functions receive their Continuation as the last argument, so args must
        // end with it.
        Continuation continuation = (Continuation)args[args.length - 1];
        try {
            Continuation intercepted = CoroutineUtils.intercepted(continuation);
            CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(1, intercepted);
            cancellableContinuation.initCancellability();
            cancellableContinuation.invokeOnCancellation(new CancelOnCall(call, 2));
            call.enqueue(new ObjectWrapper(cancellableContinuation));
            // getResult gives COROUTINE_SUSPENDED until the enqueued callback resumes the
            // continuation. Both branches return it unchanged.
            Object result = cancellableContinuation.getResult();
            if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
            return result;
        }
        catch(Exception exception) {
            // An exception during setup is delivered through the original continuation, and the
            // caller sees the suspended marker.
            Aliases_kt.resumeWithException(continuation, exception);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
