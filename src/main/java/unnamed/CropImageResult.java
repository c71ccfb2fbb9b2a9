/*
 * Parcelable form of a PickResult holding a crop outcome: both URIs, any error, the crop points,
 * both rectangles, the rotation and the sample size. writeToParcel writes these fields in a fixed
 * order, and anything that reads the parcel must follow the same order.
 */
package unnamed;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImageResult extends PickResult implements Parcelable {

    public static final Creator<CropImageResult> CREATOR = new ParcelCreators(18);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Throws NullPointerException when parcel is null, before anything is written.
        parcel.getClass();
        parcel.writeParcelable(super.originalUri, flags);
        parcel.writeParcelable(super.resultUri, flags);
        // The error is written with Java serialization rather than as a Parcelable.
        parcel.writeSerializable(super.error);
        parcel.writeFloatArray(super.points);
        parcel.writeParcelable(super.cropRect, flags);
        parcel.writeParcelable(super.imageRect, flags);
        parcel.writeInt(super.rotation);
        parcel.writeInt(super.sampleSize);
    }

    public CropImageResult(Uri originalUri, Uri resultUri, Exception error, float[] points, Rect cropRect, Rect imageRect, int rotation, int sampleSize) {
        super(originalUri, resultUri, error, points, cropRect, imageRect, rotation, sampleSize);
    }
}
