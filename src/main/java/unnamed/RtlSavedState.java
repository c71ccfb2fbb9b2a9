/*
 * Carries a pager's parent state and an int through a Parcel for Android's save and restore.
 * writeToParcel writes the parcelable and then the int, and the private Parcel constructor reads
 * them back in that same order. CREATOR sends both createFromParcel variants to that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirelor.wakiex.presentation.ui.widget.RtlViewPager;

/**
 * RtlViewPager's saved state: the pager's own saved state and the layout direction its positions
 * were saved under.
 */
public final class RtlSavedState implements Parcelable {

    public final Parcelable superState;
    public final int rtlState;

    public RtlSavedState(Parcelable superState, int rtlState) {
        this.superState = superState;
        this.rtlState = rtlState;
    }

    private RtlSavedState(Parcel in, ClassLoader loader) {
        // A null loader falls back to RtlViewPager's class loader. The one-argument
        // createFromParcel always takes this path because it passes null.
        this.superState = in.readParcelable(loader != null ? loader : RtlViewPager.class.getClassLoader());
        this.rtlState = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
        out.writeInt(rtlState);
    }

    public static final Parcelable.Creator<RtlSavedState> CREATOR = new Parcelable.ClassLoaderCreator<RtlSavedState>() {
        @Override
        public RtlSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new RtlSavedState(in, loader);
        }

        @Override
        public RtlSavedState createFromParcel(Parcel in) {
            return new RtlSavedState(in, null);
        }

        @Override
        public RtlSavedState[] newArray(int size) {
            return new RtlSavedState[size];
        }
    };
}
