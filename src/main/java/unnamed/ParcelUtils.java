/*
 * Reads a Bundle from a Parcel in which a leading int marks presence: zero returns null, and any
 * other value means a Bundle follows and is built through Bundle.CREATOR.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelUtils {
   public static final int DEFAULT_FLAG;

   static {
      DEFAULT_FLAG = 0;
      ParcelUtils.class.getClassLoader();
   }

   public static Parcelable readNullableBundle(Parcel parcel) {
      Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
      if (parcel.readInt() == 0) {
         return null;
      }
      return creator.createFromParcel(parcel);
   }
}
