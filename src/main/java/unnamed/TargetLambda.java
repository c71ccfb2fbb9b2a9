/*
 * Coroutine lambda of two parameters. Once started, it checks the incoming result for failure and
 * returns whatever the holder's target computes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TargetLambda extends AbstractArityLambda implements Function2 {
    public final TargetHolder holder;

    public TargetLambda(TargetHolder holder, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given continuation and starts it with
        // Unit.
        return ((TargetLambda)create((Continuation)obj2, (CoroutineScope)obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new TargetLambda(holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result throws here, so compute is never reached.
        CommonUtils.throwIfFailure($result);
        return holder.target.compute();
    }
}
