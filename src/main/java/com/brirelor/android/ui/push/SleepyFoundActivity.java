/*
 * Push screen that rings while a wake request is pending and lets the user answer or reject it. A
 * player on the notification stream is built and started in each onStart and released in onStop,
 * so sound plays only while the screen is visible. The screen finishes itself if wake mode is off
 * when it resumes, or when an event reports wake mode disabled. Answering opens the dialer;
 * rejecting broadcasts a request to leave wake mode. Both paths log analytics and set a result
 * before finishing.
 */
package com.brirelor.android.ui.push;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import com.squareup.otto.Subscribe;
import com.brirelor.android.events.WakeModeStateChangedEvent;
import com.brirelor.android.receivers.ChangeWakeModeReceiver;
import com.brirelor.android.ui.DialerActivity;
import com.brirelor.android.util.Assets;

import java.io.IOException;

@SuppressWarnings("FieldCanBeLocal")
public class SleepyFoundActivity extends BasePushActivity {

    private static final String TAG = SleepyFoundActivity.class.getSimpleName();

    /**
     * Rebuilt in every onStart; null when preparation failed, and then nothing plays.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968592);
        analytics.trackWakeup("request_dialog_show");
    }

    @Override
    protected void onStart() {
        super.onStart();
        mediaPlayer = createMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Prepares synchronously, so the caller can call start() right away. On any caught failure the
     * partly built player is released and null is returned instead of throwing.
     */
    private MediaPlayer createMediaPlayer() {
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(this, Assets.getRawUri(2131165188));
            // The stream type must be set before prepare() to take effect.
            player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            player.prepare();
        } catch (IOException | IllegalArgumentException | SecurityException e) {
            Log.d(TAG, "create failed:", e);
            // player is still null only if the constructor itself threw.
            if (player != null) {
                player.release();
            }
            player = null;
        }
        return player;
    }

    @Override
    protected void onStop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, not just at creation, so returning to this screen after wake
        // mode ended closes it at once.
        if (!wakeModeController.isInWakeMode()) {
            finish();
        }
    }

    @Subscribe
    public void onWakeModeExited(WakeModeStateChangedEvent event) {
        // The same event type reports both entering and leaving wake mode; only a disabled state
        // closes the screen.
        if (!event.enabled) {
            finish();
        }
    }

    void rejectRequest() {
        analytics.trackWakeup("request_dialog_show_reject");
        setResult(Activity.RESULT_CANCELED);
        finish();
        // Sent after finish(), with false in the ENTER_WAKE_MODE extra, as an explicit broadcast
        // to ChangeWakeModeReceiver.
        sendBroadcast(new Intent(this, ChangeWakeModeReceiver.class)
                .putExtra("com.brirelor.android.extra.ENTER_WAKE_MODE", false));
    }

    void acceptRequest() {
        analytics.trackWakeup("request_dialog_show_answer");
        // Opens the dialer first, then sets RESULT_OK and finishes; this path sends no wake mode
        // broadcast.
        DialerActivity.start(this);
        setResult(Activity.RESULT_OK);
        finish();
    }


}
