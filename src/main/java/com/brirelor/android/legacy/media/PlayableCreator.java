/*
 * Parcelable.Creator registered as Playable.CREATOR; it rebuilds instances through the
 * Playable(Parcel) constructor and allocates typed arrays.
 */
package com.brirelor.android.legacy.media;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayableCreator implements Parcelable.Creator<Playable> {

    public Playable createFromParcel(Parcel source) {
        return createPlayable(source);
    }

    public Playable[] newArray(int size) {
        return newPlayableArray(size);
    }

    public Playable createPlayable(Parcel source) {
        return new Playable(source);
    }

    public Playable[] newPlayableArray(int size) {
        return new Playable[size];
    }
}
