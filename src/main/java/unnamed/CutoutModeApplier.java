/*
 * Lets the window's content extend into the display cutout along the short edges, by setting the
 * mode on the window's attributes object.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public class CutoutModeApplier extends WindowCutoutHelper {

    @Override
    public void applyShortEdgesCutout(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

}
