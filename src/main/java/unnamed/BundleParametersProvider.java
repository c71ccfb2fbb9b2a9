/*
 * Supplies two Android Bundles, one of extras and one of parameters.
 */
package unnamed;

import android.os.Bundle;

public interface BundleParametersProvider {

    Bundle getExtras();

    Bundle getParameters();
}
