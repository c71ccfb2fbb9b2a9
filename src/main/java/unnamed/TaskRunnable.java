/*
 * Runnable with three behaviours picked by kind. Kind 0 hands a result to the listener held by its
 * owner's manager. Kind 1, the no-argument default, only drops its references. Any other kind
 * calls a Callable and reports the outcome to a completion object.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TaskRunnable implements Runnable {

    public final int kind;

    public Object target;

    public Object argument;

    public TaskRunnable() {
        this.kind = 1;
    }

    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                l10 owner = (l10) this.target;
                v10 result = (v10) this.argument;
                u10 listener = owner.e.b;
                x08 manager = owner.e;
                // Without a listener the result is dropped, and only the message goes to vo7.f.
                if (listener != null) {
                    manager.b.m(result, null);
                    return;
                } else {
                    vo7.f("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            }
            case 1:
                this.target = null;
                this.argument = null;
                return;
            default: {
                m68 completion = (m68) this.target;
                try {
                    completion.m(((Callable) this.argument).call());
                    return;
                } catch (Exception e) {
                    completion.o(e);
                    return;
                } catch (Throwable th) {
                    completion.o(new RuntimeException(th));
                    return;
                }
            }
        }
    }
}
