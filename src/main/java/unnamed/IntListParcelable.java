/*
 * A parcelable record of a version number and a list, written in a header-framed layout. Field 1
 * is the int version and field 2 is the list, and the object header is closed after both are
 * written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class IntListParcelable extends SafeParcelBase {
    public static final Parcelable.Creator<IntListParcelable> CREATOR = new ParcelCreator(14);
    public final int version;
    public List items;

    public IntListParcelable(int version, List items) {
        super(0);
        this.version = version;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header position must be handed to finishObjectHeader after every field is
        // written.
        int header = UserNameFormatter.beginObjectHeader(parcel, 20293);
        // Field 1 is declared with size 4, which matches the single int written next.
        UserNameFormatter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        UserNameFormatter.writeList(parcel, 2, this.items);
        UserNameFormatter.finishObjectHeader(parcel, header);
    }
}
