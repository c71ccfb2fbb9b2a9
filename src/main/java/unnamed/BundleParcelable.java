/*
 * Keeps a Bundle for Parcelable subclasses. The Bundle is either copied from a PaidFeatureType's
 * bundle or read from a Parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable base class holding a {@link Bundle}.
 */
public abstract class BundleParcelable implements Parcelable {

    public final Bundle extras;

    public BundleParcelable(PaidFeatureType feature) {
        super();
        // The feature's bundle is cast to Bundle and then copied, so later edits to extras do not
        // reach it.
        this.extras = new Bundle((Bundle) feature.bundle);
    }

    public BundleParcelable(Parcel in) {
        super();
        Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        // A parcel that holds no bundle yields an empty one, so extras is never null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        this.extras = bundle;
    }
}
