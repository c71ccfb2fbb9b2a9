/*
 * Shows the call screen of a private talk and acts as the IDialerView that its presenter drives.
 * initializePresenter builds the presenter from the intent bundle. The RegularDialerView listeners
 * forward mute, speaker, hang-up and profile clicks to it, and onStart and onStop are passed on to
 * it as well. The presenter pushes results back through the view methods: talk states become
 * CallStatus values, audio states become AudioState values, and screen changes open the exit,
 * rating or profile screens. Microphone access is checked or requested through checkMicPermissions
 * and getMicPermissionStatus; a refusal leads to a settings dialog or to the end of the call.
 */
package com.brirelor.wakiex.presentation.ui.activity.talk;

import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.brirelor.android.R;
import com.brirelor.android.voip.model.VideoState;
import com.brirelor.wakiex.domain.model.bytesun.BytesunGame;
import com.brirelor.wakiex.domain.model.talk.CallStatData;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager;
import com.brirelor.wakiex.presentation.dagger.component.talk.DaggerDialerComponent;
import com.brirelor.wakiex.presentation.dagger.module.talk.DialerModule;
import com.brirelor.wakiex.presentation.mvp.contract.talk.DialerContract.IDialerPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.talk.DialerContract.IDialerView;
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData;
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession;
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;
import com.brirelor.wakiex.presentation.ui.widget.dialer.RegularDialerView;
import com.twilio.audioswitch.AudioDevice;

import java.util.List;

import kotlin.Unit;

import unnamed.AudioState;
import unnamed.CallClosed;
import unnamed.CallFinished;
import unnamed.CallStarted;
import unnamed.CallStatus;
import unnamed.CallStopping;
import unnamed.Calling;
import unnamed.Connected;
import unnamed.FinishReason;
import unnamed.Ringing;
import unnamed.UserNameFormatter;

/**
 * Call screen for a private talk. Its presenter is the program's DialerPresenter (through
 * DaggerDialerComponent); the talk and audio states it reports are shown on the RegularDialerView.
 */
public final class DialerActivity extends BaseActivity<IDialerView, IDialerPresenter> implements IDialerView {
    /**
     * Starts the dialer with needStartCall set to false.
     */
    public static void start(Context context, PrivateTalkData talkData) {
        startDialer(context, talkData, false);
    }

    /**
     * The talk data and the start-call flag travel in one ARG_BUNDLE, as initializePresenter reads
     * them.
     */
    public static void startDialer(Context context, PrivateTalkData talkData, boolean needStartCall) {
        // From a non-activity context this start needs FLAG_ACTIVITY_NEW_TASK, which
        // getStarterIntent does not add.
        context.startActivity(getStarterIntent(context, talkData, needStartCall));
    }

    public static Intent getStarterIntent(Context context, PrivateTalkData talkData, boolean needStartCall) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_TALK_DATA", talkData);
        bundle.putBoolean("ARG_NEED_START_CALL", needStartCall);
        return new Intent(context, DialerActivity.class).putExtra("ARG_BUNDLE", bundle);
    }

    /**
     * Set only when the settings dialog is shown, and kept so that onDestroy can dismiss it.
     */
    public AlertDialog micPermissionDialog;
    /**
     * Set by showTalkInfo; talkStateChanged needs it for the cancelled-request toast and shows no
     * toast while it is null.
     */
    public User partner;
    private final ActivityResultLauncher<String> permissionLauncher;

    public DialerActivity() {
        // Registered in the constructor because registration after the activity starts is not
        // allowed.
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onMicPermissionResult);
    }

    @Override
    public final IDialerPresenter initializePresenter() {
        // Requires an ARG_BUNDLE extra holding a PrivateTalkData under ARG_TALK_DATA. A missing
        // ARG_NEED_START_CALL counts as false.
        Bundle bundle = getIntent().getBundleExtra("ARG_BUNDLE");
        PrivateTalkData talkData = (PrivateTalkData) bundle.getParcelable("ARG_TALK_DATA");
        boolean needStartCall = bundle.getBoolean("ARG_NEED_START_CALL", false);
        // A new dialer component is built for each presenter, and DialerModule binds the talk data
        // and start flag into it.
        return DaggerDialerComponent.builder()
                .appComponent(getAppComponent())
                .dialerModule(new DialerModule(talkData, needStartCall))
                .build()
                .getDialerPresenter();
    }

    @Override
    public final IDialerView provideView() {
        return this;
    }

    @Override
    protected final boolean getCanShowMiniDialer() {
        return false;
    }

    public final RegularDialerView getDialerView() {
        // Looked up on every call rather than cached, and returns null before setContentView.
        return (RegularDialerView) findViewById(R.id.dialer);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Show over the lock screen and dismiss the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialer);
        hideToolbar();
        // 0 is AudioManager.STREAM_VOICE_CALL, so the volume keys adjust the call volume on this
        // screen.
        setVolumeControlStream(0);
        // Hands each insets update to the dialer view and returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(getDialerView(), (v, insets) -> {
            getDialerView().applyWindowInsets(insets);
            return insets;
        });
        // Each listener checks for a presenter first, so a click with no presenter is ignored.
        getDialerView().setOnMicClickListener(muted -> {
            IDialerPresenter presenter = getPresenter();
            if (presenter != null) presenter.setMicrophoneMute(muted);
            return Unit.INSTANCE;
        });
        getDialerView().setOnSpeakerphoneClickListener(on -> {
            IDialerPresenter presenter = getPresenter();
            if (presenter != null) presenter.setSpeakerState(on);
            return Unit.INSTANCE;
        });
        getDialerView().setOnHangupClickListener(() -> {
            IDialerPresenter presenter = getPresenter();
            if (presenter != null) presenter.hangUpClicked();
            return Unit.INSTANCE;
        });
        getDialerView().setOnCollapseClickListener(() -> {
            // Collapse is handled as a back press.
            onBackPressed();
            return Unit.INSTANCE;
        });
        getDialerView().setOnUserClickListener(user -> {
            IDialerPresenter presenter = getPresenter();
            if (presenter != null) presenter.onUserClick(user);
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
        IDialerPresenter presenter = getPresenter();
        // The presenter gets onStart and onStop after the activity's own calls, so it sees the
        // screen as visible between them.
        if (presenter != null) presenter.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        IDialerPresenter presenter = getPresenter();
        if (presenter != null) presenter.onStop();
    }

    @Override
    public final void onDestroy() {
        // An open dialog is dismissed before super.onDestroy so that it does not outlive the
        // activity window.
        if (this.micPermissionDialog != null) {
            this.micPermissionDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The incoming video surface is released while paused, and onResume sets it up again
        // through updateIncomingVideo.
        getDialerView().unsetIncomingVideoSurface();
    }

    @Override
    public final void onResume() {
        super.onResume();
        getDialerView().updateIncomingVideo();
    }

    private boolean isMicPermissionGranted() {
        return ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A refusal the system will not ask again asks the user to allow the microphone in the app's
     * settings (the presenter checks again when the screen returns); any other refusal ends the
     * call.
     */
    private void onMicPermissionResult(boolean granted) {
        IDialerPresenter presenter = getPresenter();
        // A permission result that arrives with no presenter is dropped.
        if (presenter == null) return;
        if (granted) {
            presenter.onMicPermissionsGranted();
        } else if (!shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
            // The dialog is stored so that onDestroy can dismiss it if it is still open.
            this.micPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.mic_permission_dialog_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.storage_permission_dialog_button, (dialog, which) -> {
                        presenter.micPermissionSettingsOpened();
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", getPackageName(), null)));
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> presenter.onMicPermissionsDenied())
                    .show();
        } else {
            presenter.onMicPermissionsDenied();
        }
    }

    @Override
    public final void checkMicPermissions() {
        // If the permission is already granted, the presenter hears so at once and no request is
        // made; otherwise the answer comes back through onMicPermissionResult.
        if (isMicPermissionGranted()) {
            IDialerPresenter presenter = getPresenter();
            if (presenter != null) presenter.onMicPermissionsGranted();
        } else {
            this.permissionLauncher.launch("android.permission.RECORD_AUDIO");
        }
    }

    @Override
    public final void getMicPermissionStatus() {
        // Reports the current permission without asking the user, so unlike checkMicPermissions it
        // can lead straight to a denial.
        IDialerPresenter presenter = getPresenter();
        if (presenter == null) return;
        if (isMicPermissionGranted()) {
            presenter.onMicPermissionsGranted();
        } else {
            presenter.onMicPermissionsDenied();
        }
    }

    @Override
    public final void initMediaButtons(boolean isMicrophoneMuted, boolean isSpeakerOn) {
        // With the speaker on, a Speakerphone device is set as the current output; with it off,
        // the device is null. For example, initMediaButtons(true, false) gives AudioState(null,
        // true).
        getDialerView().updateCallControls(new AudioState(isSpeakerOn ? new AudioDevice.Speakerphone("Speakerphone") : null, isMicrophoneMuted));
    }

    @Override
    public final void audioStateChanged(PrivateTalkSession.AudioState audioState) {
        // Copies the session's audio state field by field into the dialer's AudioState type.
        getDialerView().updateCallControls(new AudioState(audioState.getCurrentAudioDevice(), audioState.isMicrophoneMuted()));
    }

    @Override
    public final void updateCallTime(long callTime) {
        // Only the time is known here, so the timer is not frozen and video is disabled.
        getDialerView().setCallState(new CallStarted(callTime, false, VideoState.Disabled.INSTANCE, false));
    }

    /**
     * The talk's states are the dialer's call states under their older names: None is Calling,
     * Connecting is Ringing, Finishing is CallStopping, Destroyed is CallClosed. A finished talk
     * tells why with a toast, as the dialer did.
     */
    @Override
    public final void talkStateChanged(PrivateTalkSession.TalkState talkState) {
        CallStatus state;
        if (talkState instanceof PrivateTalkSession.TalkState.Connecting) {
            state = Ringing.INSTANCE;
        } else if (talkState instanceof PrivateTalkSession.TalkState.Connected) {
            state = Connected.INSTANCE;
        } else if (talkState instanceof PrivateTalkSession.TalkState.Started) {
            PrivateTalkSession.TalkState.Started started = (PrivateTalkSession.TalkState.Started) talkState;
            state = new CallStarted(started.getCallTimeSeconds(), started.isTimerFrozen(), VideoState.Disabled.INSTANCE, false);
        } else if (talkState instanceof PrivateTalkSession.TalkState.Finishing) {
            state = new CallStopping(((PrivateTalkSession.TalkState.Finishing) talkState).getHangUpReason());
        } else if (talkState instanceof PrivateTalkSession.TalkState.Finished) {
            PrivateTalkSession.TalkState.Finished finished = (PrivateTalkSession.TalkState.Finished) talkState;
            // valueOf by name needs a FinishReason constant with the same name as every session
            // reason, or it throws IllegalArgumentException; for example, a session reason named
            // LOSTCALL_TIMEOUT becomes FinishReason.LOSTCALL_TIMEOUT.
            state = new CallFinished(FinishReason.valueOf(finished.getReason().name()), finished.getCallDuration());
        } else if (talkState instanceof PrivateTalkSession.TalkState.Destroyed) {
            state = CallClosed.INSTANCE;
        } else {
            // The fallback for any state not matched above.
            state = Calling.INSTANCE;
        }
        // The view is updated before any toast, so the finished state shows even when no toast
        // follows.
        getDialerView().setCallState(state);
        if (state instanceof CallFinished) {
            switch (((CallFinished) state).getReason()) {
                case GIVER_CANCELLED_REQUEST:
                    // The cancel toast names the partner, so it is skipped while no partner is
                    // known.
                    if (this.partner != null) {
                        Toast.makeText(this, UserNameFormatter.format(this.partner, this, R.string.giver_cancelled_request, null), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case LOSTCALL_TIMEOUT:
                case UNKNOWN:
                    Toast.makeText(this, R.string.call_finished, Toast.LENGTH_SHORT).show();
                    break;
                // Other finish reasons show no toast here.
                default:
                    break;
            }
        }
    }

    @Override
    public final void showTalkInfo(PrivateTalkData privateTalkData, Profile profile) {
        // The partner is stored before binding so that later finished states can name them.
        this.partner = privateTalkData.getPartner();
        getDialerView().bind(privateTalkData, profile);
    }

    @Override
    public final void openExitDialerScreen() {
        // This activity finishes first and then opens ExitDialerActivity, which closes at once,
        // stays out of recents and plays no animation.
        finish();
        startActivity(new Intent(this, ExitDialerActivity.class).addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }

    @Override
    public final void openTalkRatingScreen(User partner, String talkId) {
        // The rating screen opens through the App instance, with true as the third argument.
        App.get().openTalkRatingScreen(partner, talkId, true);
    }

    @Override
    public final void openUserProfileScreen(User user) {
        UserProfileActivity.start(this, user);
    }

    @Override
    public final void onCallFailed() {
        // Failure and a normal finish both show a toast and close the screen; only the message
        // differs.
        Toast.makeText(this, R.string.error_start_call_no_network, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public final void onCallFinished() {
        Toast.makeText(this, R.string.call_finished, Toast.LENGTH_SHORT).show();
        finish();
    }

    // This dialer has no call statistics, Bytesun game button or game chooser: the presenter's
    // game and statistics reports have nothing to show here.
    @Override
    public final void showCallStatData(CallStatData callStatData) {
    }

    @Override
    public final void changeBytesunGameAvailability(boolean isAvailable) {
    }

    @Override
    public final void bytesunGameStateChanged(BytesunGameStatusManager.State state) {
    }

    @Override
    public final void showBytesunGameChooser(List<BytesunGame> games) {
    }

    @Override
    public final void showBytesunGameInvitationSentToast() {
    }
}
