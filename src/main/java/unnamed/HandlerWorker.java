/*
 * Schedules actions on an Android Handler and cancels them as a group. Each posted message carries
 * this worker as its token, so dispose() can remove all pending messages in one call. A volatile
 * disposed flag is checked before and after posting, which covers a dispose that runs
 * concurrently.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class HandlerWorker extends AbstractScheduler
{
    public final Handler handler;
    public final SharedInstance schedulerHook;
    public volatile boolean disposed;

    public HandlerWorker(Handler handler)
    {
        this.handler = handler;
        AtomicReference<SharedInstance> hook = HookRegistry.instance.schedulersHook;
        // Install the default hook unless another thread already set one.
        if (hook.get() == null) {
            // Loops until the CAS wins or another thread has stored a value, so the read below
            // sees a non-null hook at that moment.
            while (!hook.compareAndSet(null, SharedInstance.instance) && hook.get() == null) {
            }
        }
        schedulerHook = hook.get();
    }

    @Override
    public final DisposableTask scheduleDirect(Producer action, long delayTime, TimeUnit unit)
    {
        DisposedState s = CommonUtils.DISPOSED;
        if (disposed) {
            return s;
        } else {
            SharedInstance schedulerHook = this.schedulerHook;
            schedulerHook.getClass();
            Handler h = this.handler;
            HandlerScheduledTask scheduled = new HandlerScheduledTask(action, h);
            Message message = Message.obtain(h, scheduled);
            // Tagged with this worker so dispose() can remove all its messages.
            message.obj = this;
            this.handler.sendMessageDelayed(message, unit.toMillis(delayTime));
            // Checked again because dispose() may have run while the message was being posted; in
            // that case the callback is removed and DISPOSED is returned instead.
            if (disposed)
            {
                this.handler.removeCallbacks(scheduled);
                return s;
            } else {
                return scheduled;
            }
        }
    }

    @Override
    public final boolean isDisposed()
    {
        return disposed;
    }

    @Override
    public final DisposableTask createWorker(Producer action)
    {
        // Zero delay still goes through the message queue, so the action runs on a later handler
        // turn, not inline.
        return scheduleDirect(action, 0L, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void dispose()
    {
        disposed = true;
        handler.removeCallbacksAndMessages(this);
    }
}
