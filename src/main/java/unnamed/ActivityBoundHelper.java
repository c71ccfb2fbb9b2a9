/*
 * Holds the activity a helper is bound to, plus a mode, a controller (starting null) and an item
 * list.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

public abstract class ActivityBoundHelper {
    public static final Object lock = new Object();
    public final Activity activity;
    public CacheHolder controller;
    public ArrayList items;
    public int mode;

    public ActivityBoundHelper(Activity activity, int mode) {
        // Throws NullPointerException for a null activity.
        activity.getClass();
        this.activity = activity;
        this.mode = mode;
        this.controller = null;
    }
}
