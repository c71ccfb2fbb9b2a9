/*
 * Resumes a waiting continuation from the state of the job this handler is bound to, and it
 * reports itself as not cancellable.
 */
package unnamed;

public final class JobCancellationHandler extends JobBoundTask {
    public final SuspendedContinuation continuation;

    public JobCancellationHandler(SuspendedContinuation c) {
        this.continuation = c;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onFailure(Throwable cause) {
        // A FailedState resumes the continuation with its cause as a failure, and any other state
        // is unwrapped and passed on as the value.
        Object state = getJob().getState();
        if (state instanceof FailedState) {
            EmptyMarker companion = Result.DEFAULT;
            this.continuation.resumeWith(CommonUtils.toFailure(((FailedState) state).cause));
        } else {
            EmptyMarker companion = Result.DEFAULT;
            this.continuation.resumeWith(AbstractDecoder.unwrapValue(state));
        }
    }
}
