/*
 * Parcelable.Creator that rebuilds TimePickerSavedState from a parcel and allocates arrays of it;
 * newArray returns a null-filled array of the given size.
 */
package com.brirelor.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class TimePickerSavedStateCreator
    implements Parcelable.Creator<TimePickerSavedState>
{

    @Override
    public TimePickerSavedState createFromParcel(Parcel in)
    {
        return new TimePickerSavedState(in);
    }

    @Override
    public TimePickerSavedState[] newArray(int size)
    {
        return new TimePickerSavedState[size];
    }
}
