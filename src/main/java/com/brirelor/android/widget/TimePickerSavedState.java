/*
 * Saved view state that carries one boolean after the superclass state, stored as 1 or 0 in the
 * parcel.
 */
package com.brirelor.android.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class TimePickerSavedState extends View.BaseSavedState
{

    public static final Parcelable.Creator<TimePickerSavedState> CREATOR = new TimePickerSavedStateCreator();
    private final int flag;

    public boolean getFlag()
    {
        return flag == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeInt(flag);
    }
    
    private TimePickerSavedState(Parcelable superState, boolean flag)
    {
        super(superState);
        this.flag = flag ? 1 : 0;
    }

    TimePickerSavedState(Parcel in)
    {
        super(in);
        // Reads in the same order writeToParcel writes: superclass state first, then the flag. Any
        // value other than 1 reads as false.
        flag = in.readInt();
    }

}
