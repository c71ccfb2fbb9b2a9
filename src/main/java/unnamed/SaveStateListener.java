/*
 * Callback for receiving an integer error code and a Bundle of saved state to restore.
 */
package unnamed;

import android.os.Bundle;

public interface SaveStateListener {
    void onErrorCode(int errorCode);

    void restoreState(Bundle state);
}
