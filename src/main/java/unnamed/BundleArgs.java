/*
 * Final TypedHolder subclass that passes a Bundle and a topic to its parent.
 */
package unnamed;

import android.os.Bundle;

public final class BundleArgs extends TypedHolder {

    public BundleArgs(Bundle data, String topic) {
        super(data, topic);
    }
}
