/*
 * Immutable record that writes its five values into a Parcel as numbered fields 1 to 5 inside an
 * object header; CREATOR is an IndexedParcelCreator built with 17.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord2 extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableRecord2> CREATOR = new IndexedParcelCreator(17);
    public final int version;
    public final String name;
    public final long timestamp;
    public final int flags;
    public final boolean enabled;

    /**
     * Argument order is version, flags, timestamp, name, enabled, which differs from the field
     * order.
     */
    public ParcelableRecord2(int i, int i2, long j, String str, boolean z) {
        super(0);
        this.version = i;
        this.name = str;
        this.timestamp = j;
        this.flags = i2;
        this.enabled = z;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position must be passed to finishObjectHeader after the last field is
        // written.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each primitive field is preceded by a header with its field number, with 4 passed before
        // each int and 8 before the long. The boolean goes out as the int 1 or 0.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
