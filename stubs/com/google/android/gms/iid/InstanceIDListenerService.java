// Stand-in for com.google.android.gms.iid.InstanceIDListenerService (play-services-iid, not served).
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {
    /**
     * Never called here, unlike the real service.
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
