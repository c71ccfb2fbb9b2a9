/*
 * Wraps a Bundle, keeping either a fresh empty one or a clone of the one passed in.
 */
package unnamed;

import android.os.Bundle;

public final class BundleWrapper {
         public static final Registry defaultValue = Registry.getInstance();
         public final Bundle bundle;

         public BundleWrapper() {
            this(new Bundle());
         }

         public BundleWrapper(Bundle bundle) {
            // Cloning means later changes to the caller's bundle do not show here.
            this.bundle = (Bundle)bundle.clone();
         }
      }
