/*
 * An immutable record of nine values, written to a Parcel as a framed sequence of numbered fields.
 * writeToParcel opens a header and, for each numeric field, writes its id and byte size before the
 * value. It writes the two strings through a helper, then closes the header at the saved position.
 * CREATOR is a ParcelableCreator constructed with 21.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends ParcelableBase
{
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableCreator(21);
    public final int code;
    public final int level;
    public final int flags;
    public final long startTime;
    public final long endTime;
    public final String label;
    public final String tag;
    public final int width;
    public final int height;


    public ParcelableRecord(int code, int level, int flags, long startTime, long endTime, String label, String tag, int width, int height)
    {
        super(0);
        this.code = code;
        this.level = level;
        this.flags = flags;
        this.startTime = startTime;
        this.endTime = endTime;
        this.label = label;
        this.tag = tag;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // pos is where the header was opened, and endHeader needs it after the last field, so
        // every field must be written between these two calls.
        int pos = ParcelUtils.beginHeader(dest, 20293);
        // Each field header gives an id and a payload size: 4 for an int, as for id 1 here, and 8
        // for a long, as for ids 4 and 5.
        ParcelUtils.writeFieldHeader(dest, 1, 4);
        dest.writeInt(this.code);
        ParcelUtils.writeFieldHeader(dest, 2, 4);
        dest.writeInt(this.level);
        ParcelUtils.writeFieldHeader(dest, 3, 4);
        dest.writeInt(this.flags);
        ParcelUtils.writeFieldHeader(dest, 4, 8);
        dest.writeLong(this.startTime);
        ParcelUtils.writeFieldHeader(dest, 5, 8);
        dest.writeLong(this.endTime);
        // Strings go through writeStringField, which takes only the id and value, with no explicit
        // size; ids run from 1 to 9 in constructor order, and changing any id or size changes the
        // written layout.
        ParcelUtils.writeStringField(dest, 6, this.label);
        ParcelUtils.writeStringField(dest, 7, this.tag);
        ParcelUtils.writeFieldHeader(dest, 8, 4);
        dest.writeInt(this.width);
        ParcelUtils.writeFieldHeader(dest, 9, 4);
        dest.writeInt(this.height);
        ParcelUtils.endHeader(dest, pos);
    }
}
