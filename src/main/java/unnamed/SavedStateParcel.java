/*
 * Parcelable saved state that carries two strings and two child states on top of the base state.
 * Reading rebuilds each child through its builder from the parceled copy, and writing emits the
 * same fields in the same order.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateParcel extends SavedStateBase {
    public static final Parcelable.Creator<SavedStateParcel> CREATOR = new StateCreator(7);
    public final String text;
    public final String hint;
    public final StartState leftState;
    public final EndState rightState;

    /**
     * Fields must be read in exactly the order writeToParcel writes them: base state, text, hint,
     * start state, end state. Any change to one side must be matched on the other.
     */
    public SavedStateParcel(Parcel parcel) {
        super(parcel);
        this.text = parcel.readString();
        this.hint = parcel.readString();
        // A fresh builder is filled from the saved state, so a missing start state leaves the
        // builder at its defaults.
        StartStateBuilder builder = new StartStateBuilder(4);
        StartState savedStartState = parcel.readParcelable(StartState.class.getClassLoader());
        if (savedStartState != null) {
            ((Bundle) builder.extras).putAll(savedStartState.extras);
            builder.content = savedStartState.content;
            builder.contentUrl = savedStartState.contentUrl;
            builder.option = savedStartState.option;
            builder.caption = savedStartState.caption;
        }
        // The start state is only kept when it has content to show
        this.leftState = (builder.contentUrl == null && builder.content == null) ? null : new StartState(builder);
        // Only the content of the saved end state is carried over.
        EndStateBuilder builder2 = new EndStateBuilder(4);
        EndState savedEndState = parcel.readParcelable(EndState.class.getClassLoader());
        if (savedEndState != null) {
            builder2.content = savedEndState.content;
        }
        // Unlike leftState, rightState is always created, even when no end state was saved.
        this.rightState = new EndState(builder2);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.text);
        dest.writeString(this.hint);
        // A null leftState is written as a null parcelable, which readParcelable returns as null
        // when the state is read back.
        dest.writeParcelable(this.leftState, 0);
        dest.writeParcelable(this.rightState, 0);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
