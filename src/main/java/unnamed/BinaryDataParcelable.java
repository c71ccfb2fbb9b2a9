/*
 * Wraps a byte array and a label as an Android Parcelable. Equality and the hash depend on the
 * bytes alone. writeToParcel writes both fields as numbered entries between an opened header and
 * its matching finish.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BinaryDataParcelable extends ParcelableBase {
    public static final Parcelable.Creator<BinaryDataParcelable> CREATOR = new ParcelCreator(27);
    public final byte[] data;
    public final String label;

    public BinaryDataParcelable(String label, byte[] data) {
        super(0);
        this.data = data;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BinaryDataParcelable)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // The label is not compared, so two instances with equal bytes and different labels are
        // equal. hashCode matches this by hashing only data.
        return Arrays.equals(this.data, ((BinaryDataParcelable) obj).data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(Arrays.hashCode(this.data))});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // finishHeader needs the position that beginHeader returns, so the two calls must bracket
        // the field writes. Field ids 1 and 2 tag data and label in the parcel.
        int beginHeader = UserNameFormatter.beginHeader(parcel, 20293);
        UserNameFormatter.writeByteArray(parcel, 1, this.data);
        UserNameFormatter.writeString(parcel, 2, this.label);
        UserNameFormatter.finishHeader(parcel, beginHeader);
    }
}
