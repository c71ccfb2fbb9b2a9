package unnamed;

import android.os.Bundle;

/**
 * Single-method callback that receives a Bundle.
 */
public interface BundleCallback2 {
    void onBundle(Bundle bundle);
}
