/*
 * Saved view state that stores a checked flag as an int, 1 or 0, after the superclass state and
 * reads it back from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CheckedSavedState extends View.BaseSavedState {
    public static final CheckedSavedStateCreator CREATOR = new CheckedSavedStateCreator();
    public final int checked;


    public CheckedSavedState(Parcelable savedState, boolean checked) {
        super(savedState);
        this.checked = checked ? 1 : 0;
    }

    public CheckedSavedState(Parcel source) {
        super(source);
        // Reads the int that writeToParcel writes after the superclass fields, so the two must
        // keep the same order.
        this.checked = source.readInt();
    }


    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.checked);
    }
}
