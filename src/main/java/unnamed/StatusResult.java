/*
 * Parcelable result carrying a version code, a status code and an extras bundle, with its creator
 * supplied by a shared factory. writeToParcel wraps three numbered fields inside an object header,
 * so a reader must use the same field numbers.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class StatusResult extends BaseParcelable {
    public static final Parcelable.Creator<StatusResult> CREATOR = new ParcelableCreatorFactory(13);
    public final int versionCode;
    public final int statusCode;
    public final Bundle extras;

    public StatusResult(int versionCode, int statusCode, Bundle extras) {
        super(0);
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.extras = extras;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int r = UserNameFormatter.beginObject(parcel, 20293);
        UserNameFormatter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        UserNameFormatter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.statusCode);
        // The bundle is written last as field 3, and endObject needs the position that beginObject
        // returned to close the object.
        UserNameFormatter.writeBundle(parcel, 3, this.extras);
        UserNameFormatter.endObject(parcel, r);
    }
}
