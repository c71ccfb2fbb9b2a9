/*
 * Parcelable saved state that carries one int, read from the side sheet behavior's h field, on top
 * of the superclass state, with a creator from ParcelableCreatorFactory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends SavedStateBase {

    public static final Parcelable.Creator<SideSheetSavedState> CREATOR =
            new ParcelableCreatorFactory(12);
    public final int state;

    public SideSheetSavedState(Parcelable superState, SideSheetBehavior sideSheet) {
        super(superState);
        this.state = sideSheet.h;
    }

    public SideSheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The int is read after the superclass data, matching the order in which writeToParcel
        // writes it.
        state = source.readInt();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(state);
    }
}
