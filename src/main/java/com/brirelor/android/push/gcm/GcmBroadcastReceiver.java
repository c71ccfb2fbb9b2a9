/*
 * Forwards each received message to GcmIntentService and keeps the device awake meanwhile.
 * startWakefulService tags the intent with a fresh id, starts the service, and stores a partial
 * wake lock under that id in a static map. completeWakefulIntent reads the id back from the
 * intent, releases that lock and drops the entry. The map and the id counter are shared between
 * the two and guarded by locking on the map.
 */
package com.brirelor.android.push.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Receives GCM messages and hands them to GcmIntentService, holding a wake lock until the service
 * calls completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {
    private static final String EXTRA_WAKE_LOCK_ID = "com.brirelor.android.wakelockid";
    private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
    private static int nextId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // setComponent redirects the broadcast intent, extras included, to the service in this
        // package.
        final ComponentName comp = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
        startWakefulService(context, intent.setComponent(comp));
        setResultCode(Activity.RESULT_OK);
    }

    private static void startWakefulService(Context context, Intent intent) {
        synchronized (wakeLocks) {
            final int id = nextId++;
            // Past Integer.MAX_VALUE the counter wraps negative; resetting to 1 keeps ids
            // positive, because 0 means an intent that carries no lock.
            if (nextId <= 0) {
                nextId = 1;
            }
            intent.putExtra(EXTRA_WAKE_LOCK_ID, id);
            // If no service could be started, no lock is taken.
            if (context.startService(intent) == null) {
                return;
            }
            final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            final PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "brirelor:gcm");
            // Not reference-counted, so a single release frees it. The 60-second timeout lets it
            // go even if completion never comes.
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire(60 * 1000);
            wakeLocks.put(id, wakeLock);
        }
    }

    /** Releases the wake lock taken for an intent started by this receiver; false if there was none. */
    public static boolean completeWakefulIntent(Intent intent) {
        final int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        if (id == 0) {
            return false;
        }
        synchronized (wakeLocks) {
            final PowerManager.WakeLock wakeLock = wakeLocks.get(id);
            if (wakeLock == null) {
                // An id with no stored lock still returns true; only an intent without the extra
                // returns false.
                return true;
            }
            wakeLock.release();
            wakeLocks.remove(id);
            return true;
        }
    }
}
