/*
 * Screen that plays the user's most recent record and asks them to keep or delete records. The
 * record can come from the start intent, from saved state, or from the activity controller:
 * onResume fetches it while the player is empty, and a RateActivityEvent delivers it. A button tap
 * sends new Settings through the profile controller and swaps the buttons for a progress view. The
 * settings event swaps them back and, on success, shows a dialog whose OK button finishes the
 * screen. Controllers are attached in onResume and detached in onPause, where the player is also
 * released.
 */
package com.brirelor.android.ui.splash;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.brirelor.android.R;
import com.brirelor.android.controllers.ActivityController;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.events.SettingsUpdatedEvent;
import com.brirelor.android.events.player.PlayerStarted;
import com.brirelor.android.legacy.api.invite.TakeOffResponse;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.model.activity.RateActivityEvent;
import com.brirelor.android.model.activity.Settings;
import com.brirelor.android.model.activity.SimpleRecord;
import com.brirelor.android.util.Animations;
import com.brirelor.android.util.MediaPlayerController;
import com.brirelor.android.widget.PlayerControlView;

import javax.inject.Inject;

@SuppressWarnings("FieldCanBeLocal")
public class SplashFirstConversationActivity extends BaseSplashActivity {

    /**
     * With no record, the screen shows nothing until onResume fetches the latest one.
     */
    public static void start(Context context) {
        startWithRecord(context, null);
    }

    public static void startWithRecord(Context context, SimpleRecord record) {
        context.startActivity(createIntent(context, record));
    }

    /**
     * A null record is still put in as an extra; onCreate reads it back as null and skips showing
     * it.
     */
    public static Intent createIntent(Context context, SimpleRecord record) {
        return new Intent(context, SplashFirstConversationActivity.class)
                .putExtra("com.brirelor.android.extra.RECORD", record);
    }

    @Inject NotificationManager notificationManager;
    @Inject ActivityController activityController;
    @Inject ProfileController profileController;
    @Inject Preferences prefs;
    @Inject MediaPlayerController playerController;

    TextView titleView;
    PlayerControlView playerView;
    View buttonsPanel;
    View progressView;

    /**
     * The platform's short animation duration, read in onCreate. It sets the fade-in length, and
     * half of it is passed to the delayed crossfade.
     */
    private int shortAnimTime;
    /**
     * Ensures the listen analytics event is tracked only for the first PlayerStarted event seen by
     * this instance.
     */
    private boolean listenDialogShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968594);
        notificationManager.cancel(10500);

        // The player gets its controller here, before any record can be shown further down.
        playerView.setDarkTheme();
        playerView.setPlayerController(playerController);

        shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        String userName = profileController.getProfile().getNickName();
        // The nickname fills the first format argument of the title string.
        titleView.setText(getString(2131689478, userName));

        // clear the "records privacy splash was shown" flag
        TakeOffResponse takeOffResponse = prefs.getTakeOffResponse();
        takeOffResponse.clearWasShownRecordsPrivacySplash();
        // Writing the object back stores the cleared flag in prefs.
        prefs.setTakeOffResponse(takeOffResponse);

        SimpleRecord record = (SimpleRecord) getIntent().getSerializableExtra("com.brirelor.android.extra.RECORD");
        if (record != null) {
            // Records from the intent appear at once, without fading in.
            showRecord(record, false);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onCreate, so a saved record replaces whatever record
        // the intent supplied.
        SimpleRecord record = (SimpleRecord) savedInstanceState.getSerializable("state:record-key");
        if (record != null) {
            showRecord(record, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a record currently loaded in the player is saved; the cast assumes the player holds
        // a SimpleRecord.
        SimpleRecord record = (SimpleRecord) playerView.getRecord();
        if (record != null) outState.putSerializable("state:record-key", record);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityController.onResume(this, spice);
        profileController.onResume(this, spice);
        // Fetches only when nothing is loaded yet, for example after start() with no record.
        if (playerView.getRecord() == null) {
            activityController.fetchRecentRecord();
        }
    }

    @Override
    protected void onPause() {
        profileController.onPause(this);
        activityController.onPause(this);
        // Releasing the player here stops playback as soon as the screen leaves the foreground.
        playerController.release();
        super.onPause();
    }

    @Subscribe
    public void onFirstRecordReceived(RateActivityEvent event) {
        // Records that arrive by event fade in over shortAnimTime.
        showRecord(SimpleRecord.of(event), true);
    }

    private void showRecord(SimpleRecord record, boolean animate) {
        playerView.setRecord(record);
        animateRecordIn(animate);
    }

    private void animateRecordIn(boolean animated) {
        // Alpha is reset to 0 first so every call fades from invisible; with a duration of 0 the
        // view simply appears.
        playerView.setAlpha(0);
        playerView.setVisibility(View.VISIBLE);
        playerView.animate().alpha(1).setDuration(animated ? shortAnimTime : 0).start();
    }

    @Subscribe
    public void onSettingsUpdated(SettingsUpdatedEvent event) {
        // Runs on both success and failure, bringing buttonsPanel back in place of progressView
        // and undoing the swap made in onButtonClick. With a 200 ms shortAnimTime, the last two
        // arguments are 200 and 100.
        Animations.crossfadeDelayed(progressView, buttonsPanel, shortAnimTime, shortAnimTime / 2);
        // Only a successful settings update shows the confirmation dialog.
        if (event.success) {
            boolean enabled = event.settings.isRecordsPrivacyEnabled();
            // Title and message both follow the privacy state reported in the event, so the dialog
            // text matches the updated settings.
            int title = enabled ? 2131689475 : 2131689481;
            int message = enabled ? 2131689474 : 2131689480;
            // The dialog cannot be cancelled, so the only way out is OK, which dismisses it and
            // finishes the activity.
            new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DismissAndFinishListener(this))
                    .show();
            analytics.trackSettings(enabled ? "record_splash_no" : "record_splash_yes");
        }
    }

    @Subscribe
    public void onStarted(PlayerStarted event) {
        if (!listenDialogShown) {
            listenDialogShown = true;
            analytics.trackSettings("record_splash_listen_dialog");
        }
    }

    void onButtonClick(View view) {
        // Any view other than saveBtn counts as delete, so the delete button passes false to
        // Settings.
        boolean save = view.getId() == R.id.saveBtn;
        profileController.updateSettings(new Settings(save));
        // Hides the buttons behind the progress view until onSettingsUpdated crossfades them back.
        Animations.crossfade(buttonsPanel, progressView, shortAnimTime);
    }
}
