/*
 * Parcelable value holding a flag, a label, two int codes and a timestamp. These are written as
 * numbered fields 1 to 5 between beginHeader and finishHeader, with sizes of 4 bytes for ints and
 * 8 bytes for the long.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProfileStatus extends ParcelableBase {
    public final boolean enabled;
    public final String label;
    public final int kind;
    public final int role;
    public final long timestamp;
    public static final Parcelable.Creator<ProfileStatus> CREATOR = new ParcelCreator(4);

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int headerPosition = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeHeader(out, 1, 4);
        // The boolean travels as a 4-byte int under field id 1: 1 for true, 0 for false.
        out.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeString(out, 2, this.label);
        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(this.kind);
        ParcelWriter.writeHeader(out, 4, 4);
        out.writeInt(this.role);
        ParcelWriter.writeHeader(out, 5, 8);
        out.writeLong(this.timestamp);
        ParcelWriter.finishHeader(out, headerPosition);
    }

    public ProfileStatus(int kind, int role, long timestamp, String label, boolean enabled) {
        super(0);
        this.enabled = enabled;
        this.label = label;
        // Stores one less than the converted code, so a converted value of 1 is stored as 0; role
        // is handled the same way.
        this.kind = KindUtils.toEnumValue(kind) - 1;
        this.role = MediaEventUtils.toEnumValue(role) - 1;
        this.timestamp = timestamp;
    }

}
