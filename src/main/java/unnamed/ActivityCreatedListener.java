/*
 * On each activity creation, getClass throws NullPointerException for a null activity, and
 * otherwise the activity goes to ActivityRegistry.register.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCreatedListener extends ActivityLifecycleAdapter {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        int i = ActivityTracker.ZERO;
        ActivityRegistry.register(activity);
    }
}
