/*
 * Handles push intents on the IntentService worker thread: onHandleIntent checks the message type
 * and, for regular messages, parses the data extra as JSON into a PushPayload and dispatches on
 * its type. Depending on the type, it posts events on the Otto bus, shows notifications through
 * NotificationHelper (mostly when the app is in the background), changes wake mode, or opens the
 * incoming alarm screen after fetching call data. API calls go through callWithRetry, which
 * retries network failures. After a payload is dispatched, its push id, if present, is confirmed
 * to the server, and the wakeful intent is released in a finally block once the extras have been
 * read.
 */
package com.brirelor.android.push.gcm;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.otto.Bus;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.controllers.ActivityController;
import com.brirelor.android.controllers.WakeModeController;
import com.brirelor.android.events.WakeModeStateChangedEvent;
import com.brirelor.android.events.ui.FirstConversationEvent;
import com.brirelor.android.events.ui.SleepyFoundEvent;
import com.brirelor.android.inject.MainThread;
import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.activity.SimpleRecord;
import com.brirelor.android.model.requests.CallDataRequest;
import com.brirelor.android.model.requests.CallDataResponse;
import com.brirelor.android.model.requests.IdStringRequest;
import com.brirelor.android.network.BrirelorApi;
import com.brirelor.android.push.NotificationHelper;
import com.brirelor.android.push.model.PushPayload;
import com.brirelor.android.receivers.ChangeWakeModeReceiver;
import com.brirelor.android.ui.CommunityTopicActivity;
import com.brirelor.android.ui.DialerActivity;
import com.brirelor.android.ui.IncomingAlarmActivity;
import com.brirelor.android.util.Strings;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import retrofit.RetrofitError;

import timber.log.Timber;

public class GcmIntentService extends IntentService {

    @Inject GoogleCloudMessaging gcm;
    @Inject NotificationHelper notificationHelper;
    @Inject Gson gson;
    @Inject Bus bus;
    @Inject BrirelorApi api;
    @Inject WakeModeController wakeModeController;
    @Inject ActivityController activityController;
    @Inject @MainThread Handler mainThread;

    /**
     * IntentService needs a public no-argument constructor; the string names its worker thread,
     * and injecting here sets the fields before onHandleIntent runs.
     */
    public GcmIntentService() {
        super("Push Service");
        BrirelorApp.getInstance().injectObject(this);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final Bundle extras = intent.getExtras();
        final String messageType = gcm.getMessageType(intent);

        extras.size();
        Timber.d(extras.toString());

        try {
            // An intent with empty extras is ignored but is still released in finally.
            if (!extras.isEmpty()) {
                switch (messageType) {
                    case GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE:
                        // A missing data extra gives null, which handlePayload ignores.
                        final String payloadJson = extras.getString("data");
                        try {
                            handlePayload(payloadJson);
                        } catch (NullPointerException | JsonSyntaxException e) {
                            Timber.d(e, "Unsupported push: %s", payloadJson);
                        }
                        break;
                    default:
                        // Any message type other than a regular message is logged with its extras
                        // and otherwise ignored.
                        Timber.e("Push type: %s; payload: %s.", messageType, extras.toString());
                        break;
                }
            }
        } finally {
            // Runs even when handling throws, so each intent that reaches the try is handed back
            // to the receiver.
            GcmBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    private void handlePayload(String payloadJson) {
        if (payloadJson != null) {
            // Gson returns null for a JSON null literal, and the switch on its type then throws
            // the NullPointerException that the caller catches.
            final PushPayload payload = gson.fromJson(payloadJson, PushPayload.class);

            switch (payload.getType()) {
                case INVITE_TEXT:
                    notificationHelper.showInviteNotification(payload);
                    break;

                case FOUND_SLEEPY:
                    // Sleepy-found pushes matter only while wake mode is on; the bus event reaches
                    // listening screens, and a notification is added only when the app is in the
                    // background.
                    if (wakeModeController.isInWakeMode()) {
                        bus.post(new SleepyFoundEvent(payload));
                        if (!BrirelorApp.getInstance().isInForeground()) {
                            notificationHelper.showSleepyFoundNotification(payload);
                        }
                    }
                    break;

                case FOUND_BUDIST:
                    // callData is null after an API error, a network error on every attempt, or
                    // any other exception, and then no alarm screen opens.
                    final CallDataResponse callData = callWithRetry(new Callable<BrirelorResponse<CallDataResponse>>() {

                        @Override
                        public BrirelorResponse<CallDataResponse> call() {
                            return api.getCallData(CallDataRequest.AS_SLEEPY);
                        }
                    });

                    // The alarm screen is not started while DialerActivity is the current
                    // activity.
                    if (callData != null && !(BrirelorApp.getInstance().getCurrentActivity() instanceof DialerActivity)) {
                        IncomingAlarmActivity.startWithCallData(getApplicationContext(), callData);
                    }
                    break;

                case EXITED_BUDIST_MODE:
                    // The exit is applied only if the device still records wake mode as on, so a
                    // repeated push changes nothing.
                    if (wakeModeController.isInWakeMode()) {
                        wakeModeController.setInWakeMode(false);
                        bus.post(new WakeModeStateChangedEvent(true, false));
                        if (!BrirelorApp.getInstance().isInForeground()) {
                            notificationHelper.showWakeModeExitedNotification(payload);
                        } else {
                            // The toast text comes from Strings.orDefault of the payload's text
                            // and title; a blank result shows no toast.
                            final String message = Strings.orDefault(payload.getText(), payload.getTitle());
                            if (!Strings.isBlank(message)) {
                                // A Toast needs a thread with a Looper, so it is posted to the
                                // main-thread Handler rather than shown from the IntentService
                                // worker thread.
                                mainThread.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                    break;

                case BM_ENTER:
                    if (!wakeModeController.isInWakeMode()) {
                        // Entering wake mode is left to ChangeWakeModeReceiver through an explicit
                        // broadcast with the enter flag set, and is skipped when wake mode is
                        // already on.
                        sendBroadcast(new Intent(getBaseContext(), ChangeWakeModeReceiver.class)
                                .putExtra("com.brirelor.android.extra.ENTER_WAKE_MODE", true));
                    }
                    break;

                case COMMUNITY:
                    if (BrirelorApp.getInstance().isInForeground()) {
                        // Example: if CommunityTopicActivity is showing topic 42 and the push
                        // targets topic 42, nothing is shown; any other activity or topic gets the
                        // foreground notification.
                        final int targetTopicId = NotificationHelper.parseTopicId(payload.getTargetId());
                        final Activity activity = BrirelorApp.getInstance().getCurrentActivity();
                        // No notification while the targeted topic is already open
                        if (!(activity instanceof CommunityTopicActivity) || ((CommunityTopicActivity) activity).getTopicId() != targetTopicId) {
                            notificationHelper.showForegroundCommunityNotification(payload, false);
                        }
                    } else {
                        notificationHelper.showCommunityNotification(payload);
                    }
                    break;

                case ACTIVITY:
                    // The count is stored in the controller before its badge event is produced and
                    // posted.
                    activityController.setBadgeCount(payload.getCount());
                    bus.post(activityController.produceActivityBadgeEvent());
                    break;

                case FIRST_CONVERSATION:
                    // The same record feeds both the bus event and the background notification.
                    final SimpleRecord record = SimpleRecord.of(payload.getRecordId(), payload.getRecordUrl(), payload.getDuration());
                    bus.post(new FirstConversationEvent(record));
                    if (!BrirelorApp.getInstance().isInForeground()) {
                        notificationHelper.showFirstConversationNotification(payload, record);
                    }
                    break;

                default:
                    // Any other type falls back to a generic notification built from the payload.
                    notificationHelper.showNotification(payload);
                    break;
            }

            // The push id is read only when the payload has a data section; a null or blank id
            // skips confirmation.
            final String pushId = payload.getData() != null? payload.getPushId() : null;
            if (!Strings.isBlank(pushId)) {
                // The result is ignored: a failed confirmation gets only callWithRetry's attempts
                // and does not undo what the switch already did.
                callWithRetry(new Callable<BrirelorResponse<Void>>() {

                    @Override
                    public BrirelorResponse<Void> call() {
                        return api.confirmPushDelivered(new IdStringRequest(pushId));
                    }
                });
            }
        }
    }

    // Up to three attempts; only network errors are retried
    private static <T> T callWithRetry(Callable<BrirelorResponse<T>> responseCallable) {
        // Trace: tries starts at 3, and the loop test lowers it to 2, 1 and 0 before the three
        // attempts, so a network error on the third attempt sees tries at 0, logs, and returns
        // null.
        int tries = 3;
        while (tries-- > 0) {
            try {
                final BrirelorResponse<T> response = responseCallable.call();
                // Any answer from the server ends the loop: success returns the result, and an API
                // error returns null without retrying.
                if (response.isSuccess()) {
                    return response.getResult();
                } else {
                    Timber.e("API error: %s", response.getErrors());
                    return null;
                }
            } catch (RetrofitError error) {
                // Non-network Retrofit errors give up at once; network errors fall through and
                // loop again with no delay while attempts remain.
                if (error.getKind() != RetrofitError.Kind.NETWORK || tries <= 0) {
                    Timber.e(error, "Retrofit error: %s", error.getMessage());
                    return null;
                }
            } catch (Exception error) {
                return null;
            }
        }

        return null;
    }

}
