/*
 * Wraps a downstream child observer with one of two guards, chosen by kind. Kind 0 calls the
 * target's callbacks before the child's, and stops the child from receiving an item when the
 * target throws. Kind 1 passes each item to the child and then tests it with the operator's
 * predicate, completing and disposing on the first true. Both kinds share isFinished, so once a
 * terminal state is reached later events no longer reach the child.
 */
package unnamed;

import java.util.Arrays;

public final class GuardedObserver extends DeferredSubscription {
    /**
     * Set once a terminal event has been handled, or in kind 1 once the predicate matches or
     * fails. Every callback checks it first.
     */
    public boolean isFinished;
    public final int kind;
    public final Object target;
    public final DeferredSubscription child;

    // kind 1: completes the child once the predicate of the operator returns true
    public GuardedObserver(MappingOperator operator, DeferredSubscription child) {
        super();
        this.kind = 1;
        this.target = operator;
        this.child = child;
    }

    // kind 0: forwards every event to the target before passing it on to the child
    public GuardedObserver(DeferredSubscription child, TransportRequest target) {
        super(child, true);
        this.kind = 0;
        this.child = child;
        this.target = target;
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            case 0:
                // If the target's onComplete throws, the error is reported and isFinished stays
                // false, so the child is not completed by this call.
                if (!isFinished) {
                    try {
                        ((TransportRequest) target).onComplete();
                    } catch (Throwable throwable) {
                        ErrorHelper.reportError(throwable, this);
                        return;
                    }
                    isFinished = true;
                    child.onComplete();
                }
                return;
            default:
                if (!isFinished) {
                    child.onComplete();
                }
                return;
        }
    }

    @Override
    public final void onNext(Object object) {
        int kind = this.kind;
        Object target = this.target;
        EventObserver child = this.child;
        switch (kind) {
            case 0:
                if (!isFinished) {
                    try {
                        ((TransportRequest) target).onNext(object);
                    } catch (Throwable throwable) {
                        // A throwing target keeps the item from the child, and
                        // reportErrorWithValue receives the item along with the error.
                        ErrorHelper.reportErrorWithValue(throwable, this, object);
                        return;
                    }
                    child.onNext(object);
                }
                return;
            default:
                if (isFinished) {
                    return;
                }
                // The item reaches the child before the predicate runs, so the item that matches
                // is still delivered. For example, with a predicate "value == 3", the stream 1, 2,
                // 3, 4 delivers 1, 2, 3 and then completes.
                child.onNext(object);
                try {
                    if (!(Boolean) ((MappingOperator) target).function.apply(object)) {
                        return;
                    }
                } catch (Throwable throwable) {
                    // A predicate failure marks the observer finished, reports the error to the
                    // child with the offending item, and disposes, so the upstream stops.
                    isFinished = true;
                    ErrorHelper.reportErrorWithValue(throwable, child, object);
                    dispose();
                    return;
                }
                isFinished = true;
                child.onComplete();
                dispose();
                return;
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (kind) {
            case 0: {
                EventObserver child = this.child;
                // A second error after a terminal state goes to the global unhandled-error hook,
                // not to the child.
                if (isFinished) {
                    ErrorHooks.onUnhandledError(throwable);
                } else {
                    isFinished = true;
                    try {
                        ((TransportRequest) target).onError(throwable);
                    } catch (Throwable targetError) {
                        ErrorHelper.throwIfFatal(targetError);
                        // When the target's onError itself throws, fatal errors are rethrown.
                        // Otherwise the child gets one CompositeError listing the original error
                        // first and the target's error second.
                        child.onError(new CompositeError(Arrays.asList(new Throwable[]{throwable, targetError})));
                        return;
                    }
                    child.onError(throwable);
                }
                return;
            }
            default:
                if (!isFinished) {
                    this.child.onError(throwable);
                }
                return;
        }
    }
}
