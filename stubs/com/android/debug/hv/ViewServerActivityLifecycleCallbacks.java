// Stand-in for com.android.debug.hv.ViewServerActivityLifecycleCallbacks (Romain Guy's ViewServer, not
// published): the hierarchy-viewer server is a device debugging aid; here it serves nothing.
package com.android.debug.hv;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ViewServerActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
