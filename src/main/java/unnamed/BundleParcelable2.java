/*
 * Wraps a Bundle so it can be written to a Parcel as a framed record that holds one field. CREATOR
 * handles reading it back.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable2 extends y1 {
    public static final Parcelable.Creator<BundleParcelable2> CREATOR = new SafeParcelCreator(4);
    public final Bundle bundle;

    public BundleParcelable2(Bundle bundle) {
        super(0);
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is passed to finishHeader once every field is written. The
        // bundle goes in as field 1.
        int headerStart = UserNameFormatter.beginHeader(parcel, 20293);
        UserNameFormatter.writeBundle(parcel, 1, this.bundle);
        UserNameFormatter.finishHeader(parcel, headerStart);
    }
}
