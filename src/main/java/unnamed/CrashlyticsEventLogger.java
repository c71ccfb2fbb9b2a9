/*
 * Single-method callback that is handed an Android Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface CrashlyticsEventLogger {
    void onBundle(Bundle bundle);
}
