/*
 * Runs a read or an increment of a native shared counter as a two-argument suspend lambda. invoke
 * builds a fresh instance bound to the caller's continuation through create, then runs
 * invokeSuspend on it with Unit. create copies the owner and the kind, and invokeSuspend calls the
 * native counter with the handle taken from the owner's lazy holder. The counter value comes back
 * boxed and the code never suspends.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Coroutine body that reads (kind 0) or increments (kind 1) the shared native counter. */
public final class SharedCounterContinuation extends AbstractArityLambda implements Function2 {
    /**
     * 0 selects the read, and any other value selects the increment.
     */
    public final int kind;
    public final CounterHolder owner;

    public SharedCounterContinuation(CounterHolder counterHolder, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = counterHolder;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        int kind = this.kind;
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (kind) {
            case 0:
                // Both branches are identical because the kind is carried into the new instance by
                // create, not chosen here.
                return ((SharedCounterContinuation) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SharedCounterContinuation) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        int kind = this.kind;
        CounterHolder owner = this.owner;
        switch (kind) {
            case 0:
                return new SharedCounterContinuation(owner, continuation, 0);
            // Any kind other than 0 is normalised to 1, so a kind of 5 becomes an increment
            // instance.
            default:
                return new SharedCounterContinuation(owner, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        NativeSharedCounter nativeCounter = SharedCounterHolder.nativeCounter;
        CounterHolder owner = this.owner;
        switch (kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed result passed in is rethrown before the counter is touched, so a
                // failure never reaches the native call.
                CommonUtils.throwIfFailure(result);
                // Getting the lazy value may create the SharedCounterHolder on first use, and its
                // handle identifies the counter to the native layer.
                int counterValue = nativeCounter.nativeGetCounterValue(((SharedCounterHolder) owner.counterLazy.getValue()).handle);
                return new Integer(counterValue);
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailure(result);
                // Increments and returns the new value in one native call, so the caller gets the
                // value its own increment produced.
                int counterValue = nativeCounter.nativeIncrementAndGetCounterValue(((SharedCounterHolder) owner.counterLazy.getValue()).handle);
                return new Integer(counterValue);
            }
        }
    }
}
