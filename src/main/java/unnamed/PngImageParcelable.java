/*
 * Wraps another Parcelable together with a mime type so it can travel in a Parcel. The public
 * constructor fixes the type to image/png, while the Parcel constructor restores whatever string
 * was written. Fields are written as the string, then the parcelable, and read back in that order
 * using the application context's class loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding a PNG attachment together with its mime type.
 */
public final class PngImageParcelable implements Parcelable {

    public final String mimeType;
    public final Parcelable attachment;

    public PngImageParcelable(Parcelable attachment) {
        this.mimeType = "image/png";
        this.attachment = attachment;
    }

    public PngImageParcelable(Parcel source) {
        this.mimeType = source.readString();
        this.attachment = source.readParcelable(AppContexts.getContext().getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 1;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        dest.writeString(this.mimeType);
        dest.writeParcelable(this.attachment, flags);
    }

    public static final android.os.Parcelable.Creator<PngImageParcelable> CREATOR =
            new ParcelableCreator(2);
}
