/*
 * Posts push notifications: each public method picks a fixed id and the intent of the screen to
 * open, then hands both to show. show wraps the intent in a PendingIntent whose request code is
 * that id, builds a big-text notification from the payload's title and text, and posts it under
 * that id. The two community methods share ID_COMMUNITY, so a foreground and a background
 * community push replace each other.
 */
package com.brirelor.android.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brirelor.android.model.activity.SimpleRecord;
import com.brirelor.android.push.model.PushPayload;
import com.brirelor.android.ui.CommunityTopicActivity;
import com.brirelor.android.ui.MainActivity;
import com.brirelor.android.ui.push.InviteRequestActivity;
import com.brirelor.android.ui.push.SleepyFoundActivity;
import com.brirelor.android.ui.splash.SplashFirstConversationActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Shows the notifications of the pushes: each kind has its own id (a new push of a kind replaces
 * the last one) and opens its own screen.
 */
@Singleton
public class NotificationHelper {
    /**
     * Spaced 100 apart; each value serves both as the notification id and as the PendingIntent
     * request code.
     */
    private static final int ID_DEFAULT = 10000;
    private static final int ID_INVITE = 10100;
    private static final int ID_SLEEPY_FOUND = 10200;
    private static final int ID_WAKE_MODE_EXITED = 10300;
    private static final int ID_COMMUNITY = 10400;
    /** SplashFirstConversationActivity cancels this one when it opens. */
    private static final int ID_FIRST_CONVERSATION = 10500;

    private final Context context;
    private final NotificationManager notificationManager;

    @Inject
    public NotificationHelper(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    public void showNotification(PushPayload payload) {
        show(ID_DEFAULT, payload, MainActivity.createIntent(context), true);
    }

    public void showInviteNotification(PushPayload payload) {
        show(ID_INVITE, payload, new Intent(context, InviteRequestActivity.class), true);
    }

    public void showSleepyFoundNotification(PushPayload payload) {
        show(ID_SLEEPY_FOUND, payload, new Intent(context, SleepyFoundActivity.class), true);
    }

    public void showWakeModeExitedNotification(PushPayload payload) {
        show(ID_WAKE_MODE_EXITED, payload, MainActivity.createIntent(context, MainActivity.Tab.WAKE_MODE), true);
    }

    /** A community push for a topic; while the app is in front it may come without sound. */
    public void showForegroundCommunityNotification(PushPayload payload, boolean withSound) {
        // Same id and intent as showCommunityNotification; only the sound choice differs.
        show(ID_COMMUNITY, payload, communityIntent(payload), withSound);
    }

    public void showCommunityNotification(PushPayload payload) {
        show(ID_COMMUNITY, payload, communityIntent(payload), true);
    }

    public void showFirstConversationNotification(PushPayload payload, SimpleRecord record) {
        show(ID_FIRST_CONVERSATION, payload, SplashFirstConversationActivity.createIntent(context, record), true);
    }

    private Intent communityIntent(PushPayload payload) {
        // The payload's target id becomes the topic id, so a missing or malformed one opens topic
        // 0.
        return CommunityTopicActivity.createIntent(context, parseTopicId(payload.getTargetId()), false);
    }

    // An empty or non-integer target id maps to topic 0.
    public static int parseTopicId(String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            return 0;
        }
        try {
            // Example: "42" gives 42, while " 42", "4.2" or a number beyond int range throws
            // NumberFormatException and falls to 0.
            return Integer.parseInt(targetId);
        } catch (NumberFormatException e) {
            Timber.d(e, "Non-integer target id: %s", targetId);
            return 0;
        }
    }

    private void show(int id, PushPayload payload, Intent intent, boolean withSound) {
        // Using the id as request code keeps PendingIntents of different kinds apart.
        // FLAG_UPDATE_CURRENT makes a later push of the same kind overwrite the extras of the
        // existing one, so a tap opens the newest target. FLAG_IMMUTABLE stops whoever fires it
        // from filling in the intent. FLAG_ACTIVITY_NEW_TASK is set because the start comes from
        // the notification, not from an activity. addFlags changes the caller's intent in place.
        final PendingIntent contentIntent = PendingIntent.getActivity(context, id,
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The small icon is the app's own icon from its ApplicationInfo. Auto-cancel removes the
        // notification once tapped. The big-text style shows the full text when expanded, where
        // the plain content text is cut to one line.
        final Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(payload.getTitle())
                .setContentText(payload.getText())
                .setStyle(new Notification.BigTextStyle().bigText(payload.getText()))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Without sound no defaults are set, so the notification gets no default sound, vibration
        // or lights.
        if (withSound) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        // Posting under an id already shown replaces that notification instead of adding one.
        notificationManager.notify(id, builder.build());
    }
}
