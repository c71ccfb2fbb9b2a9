/*
 * A Parcelable saved state that adds one nested Parcelable, savedState, after the superclass's
 * data. The reading constructor must read in the same order that writeToParcel writes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateHolder extends SavedStateBase {

    public Parcelable savedState;

    public static final Parcelable.Creator<SavedStateHolder> CREATOR = new ParcelableCreatorFactory(10);

    public SavedStateHolder(Parcelable superState) {
        super(superState);
    }

    public SavedStateHolder(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        if (loader == null) {
            // Without a loader, the nested state is read with the class loader of
            // androidx.recyclerview.widget.e.
            loader = androidx.recyclerview.widget.e.class.getClassLoader();
        }
        this.savedState = parcel.readParcelable(loader);
    }

    @Override
    public final void writeToParcel(Parcel destination, int flags) {
        super.writeToParcel(destination, flags);
        destination.writeParcelable(this.savedState, 0);
    }

}
