/*
 * Binder interface whose one method hands an Android Bundle to the implementer.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback extends IInterface {
    void onBundle(Bundle bundle);
}
