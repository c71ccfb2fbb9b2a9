/*
 * Ties a coroutine's lifecycle to a channel. Each channel operation (send, trySend, tryReceive,
 * receiveCatching, iterator, invokeOnClose, close) is forwarded unchanged to the wrapped
 * ActionWrapper. Lifecycle events of the coroutine are turned into channel closing: normal
 * completion closes the channel with no cause, and cancellation cancels the channel and then the
 * coroutine. A failure the channel will not take is passed to the context's exception handling
 * unless the caller marks it as handled.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class ChannelJobAdapter extends BaseCoroutine implements ChannelRegistry, SuspendableAction {

    public final ActionWrapper channel;

    public ChannelJobAdapter(CoroutineContext parentContext, ActionWrapper channel) {
        super(parentContext, true);
        this.channel = channel;
    }

    @Override
    public final void cancelInternal(Throwable th) {
        // Assumes the cause is a CancellationException; any other Throwable makes this cast throw
        // ClassCastException.
        CancellationException cancellationException = (CancellationException) th;
        // The channel is cancelled (flag true) before the coroutine, so receivers see the
        // cancellation cause.
        this.channel.closeOrCancel(cancellationException, true);
        cancelCoroutine(cancellationException);
    }

    @Override
    public final Object send(Continuation continuation, Object obj) {
        return this.channel.send(continuation, obj);
    }

    @Override
    public final boolean close(Throwable th) {
        return this.channel.closeOrCancel(th, false);
    }

    @Override
    public final ChannelIterator iterator() {
        ActionWrapper mailbox = this.channel;
        return new ChannelIterator(mailbox);
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        // Once the job is cancelled, repeated cancel calls do nothing.
        if (isCancelled()) {
            return;
        }
        // A null cause is replaced by a JobCancellation built from this job's cancellation
        // message, with this job attached.
        if (cancellationException == null) {
            cancellationException = new JobCancellation(cancellationMessage(), null, this);
        }
        cancelInternal(cancellationException);
    }

    @Override
    public final Object tryReceive() {
        return this.channel.tryReceive();
    }

    @Override
    public final void invokeOnClose(Function1 function1) {
        this.channel.invokeOnClose(function1);
    }

    @Override
    public final Object trySend(Object obj) {
        return this.channel.trySend(obj);
    }

    @Override
    public final Object receiveCatching(ChannelMergeCoroutine coroutine) {
        ActionWrapper mailbox = this.channel;
        Object result = ActionWrapper.receiveCatchingImpl(mailbox, coroutine);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    @Override
    public final void onCancelled(Throwable th, boolean z) {
        // closeOrCancel returning false means the channel did not take the cause. If z is also
        // false, the cause is routed to the context's exception handling; with z true it is
        // dropped here.
        if (!this.channel.closeOrCancel(th, false) && !z) {
            CoroutineDispatch.handleException(th, this.context);
        }
    }

    @Override
    public final void onCompleted(Object obj) {
        Unit unit = (Unit) obj;
        // Normal completion closes the channel with a null cause; the Unit result is not otherwise
        // used.
        this.channel.close(null);
    }
}
