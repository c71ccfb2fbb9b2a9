/*
 * Runtime error whose message adds the Parcel's current data position and total data size.
 */
package unnamed;

import android.os.Parcel;

public final class ParcelException extends RuntimeException {
   public ParcelException(String msg, Parcel p) {
      super(msg + " Parcel: pos=" + p.dataPosition() + " size=" + p.dataSize());
   }
}
