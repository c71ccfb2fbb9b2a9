/*
 * Runs status checks and log requests one at a time on an IntentService worker thread, with the
 * request type chosen by the "action_id" extra. A status check runs the take-off command, stores
 * the result in Preferences and compares it with the stored copy. It also tracks the pending
 * friend invite, and can announce a change both on the Otto bus and as a local broadcast.
 */
package com.brirelor.android.legacy.srv;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.squareup.otto.Bus;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.legacy.api.invite.FriendInviteRequest;
import com.brirelor.android.legacy.api.invite.TakeOffCommand;
import com.brirelor.android.legacy.api.invite.TakeOffResponse;
import com.brirelor.android.legacy.enu.BroadcastEvent;
import com.brirelor.android.legacy.enu.LogLevel;
import com.brirelor.android.legacy.util.LogUtils;
import com.brirelor.android.legacy.util.Preferences;

import javax.inject.Inject;

public class BackgroundService extends IntentService{

    @Inject Bus bus;

    public BackgroundService() {
        super("BackgroundService");

        // Injecting in the constructor sets bus before any intent is handled, so broadcastStatus
        // can post to it.
        BrirelorApp.getInstance().injectObject(this);
    }

    public static void startStatusCheck(Context context, boolean sendBroadcast) {
        Intent service = new Intent(context, BackgroundService.class);
        service.putExtra("action_id", "get_Status");
        service.putExtra("value", sendBroadcast);

        context.startService(service);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An intent without extras, or with an unknown action, is silently dropped.
        if ((intent.getExtras() != null))
        {
            String action = intent.getExtras().getString("action_id");

            // Log command
            if ("log".equals(action))
            {
                logMessage((LogLevel) intent.getExtras().getSerializable("level")
                        , intent.getExtras().getString("code")
                        , intent.getExtras().getString("value"));
            }

            // Get updates
            else if ("get_Status".equals(action))
            {
                fetchStatus(intent.getExtras().getBoolean("value"));
            }
        }
    }

    /**
     * Posts the full response to bus subscribers, but the local broadcast carries only the action
     * and no data; the return value is unused by the callers shown.
     */
    private boolean broadcastStatus(TakeOffResponse status) {
        bus.post(status);
        Intent statusChanged = new Intent(BroadcastEvent.STATUS_CHANGED.getValue());
        return LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(statusChanged);
    }

    private void fetchStatus(boolean broadcastReceive) {
        try {
            TakeOffResponse status = (TakeOffResponse) new TakeOffCommand(getApplicationContext()).execute();

            // A failed response leaves the stored status and invite untouched.
            if (!status.isSuccess()) {
                LogUtils.debug(BackgroundService.class.getName(), "getStatusInner: " + status.getFirstError());
            }
            else {
                Preferences prefs = new Preferences(getApplicationContext());

                // check if something changed in latest Status
                TakeOffResponse lastStatus = prefs.getTakeOffResponse();

                // Save new status, to be retrieved later on when needed
                prefs.setTakeOffResponse(status);

                // if user is not authenticated, clear profile
                if (!status.isAuthenticated())
                    prefs.setProfile(null);

                // if something has changed, then blast it out to whomever that cares
                if (!status.isEquals(lastStatus) && broadcastReceive) {
                    // A changed status goes out only when the caller asked for broadcasts; the
                    // comparison runs against the status stored before this call.
                    broadcastStatus(status);
                }

                /** Broadcast pending request changes **/

                // Remember the previous request and store the new one
                FriendInviteRequest previous = prefs.getFriendInviteRequest();
                prefs.setFriendInviteRequest(status.getFriendInviteRequest());
                // Reading the request back from prefs gives current the same stored form as
                // previous, so the null checks below compare like with like.
                FriendInviteRequest current = prefs.getFriendInviteRequest();

                // has pending request now?
                boolean hasPendingRequest = previous == null && current != null;

                // if so, yes, notify everyone
                if (hasPendingRequest && broadcastReceive) {
                    // A new invite can trigger a second post in the same call, after the
                    // status-change post above.
                    broadcastStatus(status);
                }
            }

        } catch(Exception e) {
            // Any failure is logged and swallowed, including a failing cast of the command result
            // or a null response.
            LogUtils.error(BackgroundService.class.getName(), "getStatusInner: "+e);
        }
    }

    // Log commands are accepted but not processed
    private void logMessage(LogLevel level, String code, String value) {
    }

}
