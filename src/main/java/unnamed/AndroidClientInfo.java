/*
 * Value type for an ANDROID_FIREBASE client; its equality, hash and text all come from the wrapped
 * AndroidInfo.
 */
package unnamed;

/** Client info of type ANDROID_FIREBASE that wraps the Android client details. */
public final class AndroidClientInfo extends ClientInfoBase {
  public final AndroidInfo androidClientInfo;

  public AndroidClientInfo(AndroidInfo androidClientInfo) {
    this.androidClientInfo = androidClientInfo;
  }

  @Override
  public final boolean equals(Object o) {
    if (o != this) {
      if (o instanceof ClientInfoBase) {
        ClientInfoBase other = (ClientInfoBase) o;
        // both sides always report the same client type
        ClientType type = ClientType.ANDROID_FIREBASE;
        // Comparing the constant with itself is always true, so the result rests on the
        // AndroidInfo comparison.
        if (type.equals(type)) {
          AndroidInfo otherInfo = ((AndroidClientInfo) other).androidClientInfo;
          if (this.androidClientInfo.equals(otherInfo)) {
            return true;
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 0xf4243 equals 1000003, so the type's hash is XORed with 1000003 and multiplied by it before
    // the wrapped info's hash is XORed in.
    int h = (ClientType.ANDROID_FIREBASE.hashCode() ^ 0xf4243) * 1000003;
    return androidClientInfo.hashCode() ^ h;
  }

  @Override
  public final String toString() {
    return "ClientInfo{clientType=" + ClientType.ANDROID_FIREBASE + ", androidClientInfo=" + androidClientInfo + "}";
  }
}
