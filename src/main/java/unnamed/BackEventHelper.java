/*
 * Wraps Android's BackEvent: it builds one from touch position, progress and swipe edge, and reads
 * each of those fields back through one shared INSTANCE.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventHelper {
    public static final BackEventHelper INSTANCE = new BackEventHelper();

    public final BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float getProgress(BackEvent event) {
        // getClass() makes a null event throw NullPointerException here, before the platform
        // getter runs.
        event.getClass();
        return event.getProgress();
    }

    public final int getSwipeEdge(BackEvent event) {
        event.getClass();
        return event.getSwipeEdge();
    }

    public final float getTouchX(BackEvent event) {
        event.getClass();
        return event.getTouchX();
    }

    public final float getTouchY(BackEvent event) {
        event.getClass();
        return event.getTouchY();
    }
}
