/*
 * Parcelable pairing a string with an int. writeToParcel writes the text first and then the count.
 * Any reader, including the creator built by ParcelCreators(28), has to read them back in that
 * same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntPair implements Parcelable {
    public static final Parcelable.Creator<StringIntPair> CREATOR;
    public String text;
    public int count;

    static {
        CREATOR = new ParcelCreators(28);
    }

    public StringIntPair(final String text, final int count) {
        this.text = text;
        this.count = count;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.count);
    }

    public StringIntPair() {
    }
}
