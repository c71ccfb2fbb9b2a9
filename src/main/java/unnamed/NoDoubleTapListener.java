/*
 * A gesture listener that declines double taps: onDoubleTap returns false, so the event counts as
 * not handled, and every other gesture keeps the SimpleOnGestureListener defaults.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.timepicker.TimePickerView;

public final class NoDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        int flag = TimePickerView.F;
        return false;
    }
}
