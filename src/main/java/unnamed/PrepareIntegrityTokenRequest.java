/*
 * Value type with no fields: all instances are equal, share one fixed hash code and print the same
 * fixed description.
 */
package unnamed;

public final class PrepareIntegrityTokenRequest {

    @Override
    public final boolean equals(Object obj) {
        // Any instance of this class counts as equal, while null and other types do not.
        if (obj != this && !(obj instanceof PrepareIntegrityTokenRequest)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -230594677;
    }

    @Override
    public final String toString() {
        return "PrepareIntegrityTokenRequest{cloudProjectNumber=CLOUD_PROJECT_NUMBER, webViewRequestMode=0, sessionId=null}";
    }
}
