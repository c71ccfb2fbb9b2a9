/*
 * Ties two futures to this holder's lifetime: when it is finalized, the completer's future is
 * failed with a message naming the tag if still pending, and future gets a null result unless
 * completed is true.
 */
package unnamed;

public final class FutureHolder {
    public FutureCompleter completer;
    public ManagedFuture future;
    public boolean completed;
    public Object tag;

    @Override
    public final void finalize() {
        FutureCompleter completer = this.completer;
        if (completer != null) {
            SettableFutureBase pendingFuture = completer.future;
            if (!pendingFuture.isDone()) {
                pendingFuture.setFailure(new FutureFailure("The completer object was garbage collected - this future would otherwise never complete. The tag was: "
                        + this.tag, 2));
            }
        }
        if (!this.completed) {
            SettableFutureBase future2 = this.future;
            if (future2 != null) {
                future2.setResult(null);
            }
        }
    }
}
