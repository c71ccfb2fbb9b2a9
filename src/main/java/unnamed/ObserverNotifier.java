/*
 * Fans out change events to every registered DataObserver, using the observer list inherited from
 * android.database.Observable; registering and removing observers come from that base class. Each
 * notify method maps to one observer callback and passes its arguments through unchanged.
 */
package unnamed;

import android.database.Observable;
import java.util.ArrayList;

public final class ObserverNotifier extends Observable<DataObserver> {
    /**
     * True once at least one observer is registered.
     */
    public final boolean hasObservers() {
        return !this.mObservers.isEmpty();
    }

    // Observers are notified in reverse registration order
    public final void notifyChanged() {
        // Starting at size - 1 means an empty list gives -1 and the loop exits at once; counting
        // down also means an observer that removes itself during its callback shifts only entries
        // already notified.
        int i = ((ArrayList) this.mObservers).size() - 1;
        while (true) {
            int i2 = i;
            if (i2 < 0) {
                return;
            }
            ((DataObserver) ((ArrayList) this.mObservers).get(i2)).onChanged();
            i = i2 - 1;
        }
    }

    /**
     * Forwards positionStart and itemCount untouched; no range validation happens here.
     */
    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        int i = ((ArrayList) this.mObservers).size() - 1;
        while (true) {
            int i2 = i;
            if (i2 < 0) {
                return;
            }
            ((DataObserver) ((ArrayList) this.mObservers).get(i2)).onItemRangeChanged(positionStart, itemCount);
            i = i2 - 1;
        }
    }

    /**
     * The payload is not checked, so null is handed to onPayloadChanged as is.
     */
    public final void notifyItemRangeChangedPayload(int positionStart, int itemCount, Object payload) {
        int i = ((ArrayList) this.mObservers).size() - 1;
        while (true) {
            int i2 = i;
            if (i2 < 0) {
                return;
            }
            ((DataObserver) ((ArrayList) this.mObservers).get(i2)).onPayloadChanged(positionStart, itemCount, payload);
            i = i2 - 1;
        }
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        int i = ((ArrayList) this.mObservers).size() - 1;
        while (true) {
            int i2 = i;
            if (i2 < 0) {
                return;
            }
            ((DataObserver) ((ArrayList) this.mObservers).get(i2)).onItemRangeInserted(positionStart, itemCount);
            i = i2 - 1;
        }
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        int i = ((ArrayList) this.mObservers).size() - 1;
        while (true) {
            int i2 = i;
            if (i2 < 0) {
                return;
            }
            ((DataObserver) ((ArrayList) this.mObservers).get(i2)).onItemRangeRemoved(positionStart, itemCount);
            i = i2 - 1;
        }
    }

    /**
     * Invalidation is delivered as onStateChanged, not as a separate invalidation callback.
     */
    public final void notifyInvalidated() {
        int i = ((ArrayList) this.mObservers).size() - 1;
        while (true) {
            int i2 = i;
            if (i2 < 0) {
                return;
            }
            ((DataObserver) ((ArrayList) this.mObservers).get(i2)).onStateChanged();
            i = i2 - 1;
        }
    }
}
