/*
 * Value class for two byte arrays whose equals, hashCode and toString work on array contents, not
 * array identity.
 */
package unnamed;

import java.util.Arrays;

public final class ExperimentIds extends ExperimentIdsBase {

    public final byte[] clearBlob;
    public final byte[] encryptedBlob;

    public ExperimentIds(byte[] clearBlob, byte[] encryptedBlob) {
        // The arrays are stored as given, so a caller changing them afterwards changes equality
        // and hash results.
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }

    @Override
    public String toString() {
        return "ExperimentIds{"
                + "clearBlob=" + Arrays.toString(clearBlob)
                + ", encryptedBlob=" + Arrays.toString(encryptedBlob)
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ExperimentIdsBase) {
            ExperimentIdsBase that = (ExperimentIdsBase) o;
            // Both arrays are compared element by element, so two instances with distinct but
            // identical arrays are equal, and a null array equals only null.
            if (Arrays.equals(this.clearBlob, (that instanceof ExperimentIds) ? ((ExperimentIds) that).clearBlob : ((ExperimentIds) that).clearBlob)) {
                if (Arrays.equals(this.encryptedBlob, (that instanceof ExperimentIds) ? ((ExperimentIds) that).encryptedBlob : ((ExperimentIds) that).encryptedBlob)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each array in turn, multiplies by 1000003 and XORs the content
        // hash, so it agrees with equals.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= Arrays.hashCode(this.clearBlob);
        h$ *= 1000003;
        h$ ^= Arrays.hashCode(this.encryptedBlob);
        return h$;
    }
}
