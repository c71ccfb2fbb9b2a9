/*
 * Resumes the held continuation with Unit when onFailure is called, whatever the cause, so the
 * waiter resumes normally without receiving the cause. isCancellable reports false.
 */
package unnamed;

import kotlin.Unit;

public final class CancellableContinuationHandler extends JobBoundTask {
    public final ec0 continuation;

    public CancellableContinuationHandler(ec0 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onFailure(Throwable cause) {
        EmptyMarker emptyMarker = fh5.e;
        Unit unit = Unit.INSTANCE;
        this.continuation.c(unit);
    }
}
