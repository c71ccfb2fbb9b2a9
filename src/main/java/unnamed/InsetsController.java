/*
 * Holds a view, an insets listener and a version-dependent insets callback. That callback is the
 * API 34 variant on 34 and newer, the base variant on 33, and null below 33, so users must
 * null-check insetsImpl.
 */
package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;
import android.os.Build;
import android.view.View;

public final class InsetsController {
    public final View view;
    public final OnApplyWindowInsetsListener listener;
    public final InsetsCallback insetsImpl;

    public InsetsController(OnApplyWindowInsetsListener listener, View view) {
        this.insetsImpl = Build.VERSION.SDK_INT >= 34 ? (InsetsCallback) (new InsetsCallbackApi34()) : (Build.VERSION.SDK_INT >= 33 ? new InsetsCallback() : null);
        this.listener = listener;
        this.view = view;
    }

}
