/*
 * One-argument function that replaces a running job. Each call cancels the job stored in holder,
 * if any. It then launches a new one in scope, built from durationMillis, block and the call's
 * argument, and stores it back in holder.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReplaceJobLambda extends LambdaBase implements Function1 {
    public final DataHolder holder;
    public final Dispatcher2 scope;
    public final long durationMillis;
    public final Function2 block;

    public ReplaceJobLambda(DataHolder holder, Dispatcher2 scope, long durationMillis, Function2 block) {
        super(1);
        this.holder = holder;
        this.scope = scope;
        this.durationMillis = durationMillis;
        this.block = block;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DataSourceQuery job = (DataSourceQuery) this.holder.job;
        if (job != null) {
            ((JobControl) job).cancel(null);
        }
        // Storing the new job in holder lets the next call cancel it, so a burst of calls leaves
        // only the last launched job uncancelled.
        this.holder.job = CoroutineLauncher.launch(this.scope, null, new DelayedInvokeContinuation(this.durationMillis, this.block, obj, null), 3);
        return Unit.INSTANCE;
    }
}
