/*
 * Observer that accepts only null: a null update sets the owner's eventData to null, while any
 * non-null value goes to DebugLog.reportUnexpected and changes nothing.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class NullableObserver implements Observer<Object> {
    public final CallStateViewModel owner;

    public NullableObserver(CallStateViewModel owner) {
        this.owner = owner;
    }

    public final void clearValue() {
        this.owner.eventData.setValue(null);
    }

    @Override
    public final void onChanged(Object t) {
        if (t == null) {
            this.clearValue();
        } else {
            DebugLog.reportUnexpected();
        }

    }
}
