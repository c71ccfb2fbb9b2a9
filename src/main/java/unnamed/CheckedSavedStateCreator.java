/*
 * Parcelable creator that rebuilds CheckedSavedState from a Parcel and allocates typed arrays of
 * it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckedSavedStateCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    parcel.getClass();
    return new CheckedSavedState(parcel);
  }

  @Override
  public final Object[] newArray(int size) {
    return new CheckedSavedState[size];
  }
}
