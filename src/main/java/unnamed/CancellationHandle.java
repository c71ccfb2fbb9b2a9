/*
 * Sets the owner's cancelled flag under the owner's lock, then calls notifyCancelled after
 * releasing the lock.
 */
package unnamed;

public final class CancellationHandle {
    public final CancelableOwner owner;

    public CancellationHandle(CancelableOwner owner) {
        this.owner = owner;
    }

    public final void cancel() {
        CancelableOwner owner = this.owner;
        synchronized (owner) {
            owner.cancelled = true;
        }

        this.owner.notifyCancelled();
    }
}
