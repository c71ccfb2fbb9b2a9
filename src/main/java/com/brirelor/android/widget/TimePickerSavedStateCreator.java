package com.brirelor.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Recreates saved state from a parcel and sizes arrays of it for the platform.
 */
final class TimePickerSavedStateCreator
    implements Parcelable.Creator<ByFiveMinutesTimePicker$SavedState>
{

    @Override
    public ByFiveMinutesTimePicker$SavedState createFromParcel(Parcel in)
    {
        return new ByFiveMinutesTimePicker$SavedState(in);
    }

    @Override
    public ByFiveMinutesTimePicker$SavedState[] newArray(int size)
    {
        return new ByFiveMinutesTimePicker$SavedState[size];
    }
}
