/*
 * Runs the call screen for a talk with an AI bot. Its presenter is a DialerCallController built in
 * getPresenterHost from the intent arguments and app-component objects, and it holds the active
 * VoipTalkPresenter. The AiDialerView listeners wired in onCreate reach into that presenter to
 * mute, switch the speaker, hang up, open a user profile or open the coin top-up popup. A refused
 * microphone permission may send the user to the app's settings page; wasPermissionRequested
 * carries that across to onStart, which checks the permission once and then starts or ends the
 * talk. onStart and onStop report this screen as opened and closed to the presenter's
 * MinimizeStateSender.
 */
package com.brirelor.wakiex.presentation.ui.activity.talk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.WindowManager;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.pay.CoinTopupType;
import com.brirelor.wakiex.domain.model.pay.ConsumableInappPaidFeature;
import com.brirelor.wakiex.domain.model.pay.PaidFeatures;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;
import com.brirelor.wakiex.presentation.ui.widget.dialer.AiDialerView;

import kotlin.Unit;

import com.brirelor.wakiex.presentation.talk.MinimizeStateSender;
import unnamed.DialerCallController;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import unnamed.AiTalkData;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import unnamed.AlertDialogBuilder;
import unnamed.AppCallbacks;
import unnamed.BaseToolbarActivity;
import unnamed.ConnectingTalkState;
import unnamed.Injector;
import unnamed.AudioState;
import unnamed.VoipTalkPresenter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class AiDialerActivity extends BaseToolbarActivity {
    public static final int $stable = 0;

    /**
     * The talk data and a false start-call flag travel in one ARG_BUNDLE, as getPresenterHost
     * reads them; a new task lets a non-activity context start the dialer.
     */
    public static Intent createCallActivityIntent(Context context, AiTalkData talkData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_TALK_DATA", talkData);
        bundle.putBoolean("ARG_NEED_START_CALL", false);
        return new Intent(context, AiDialerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("ARG_BUNDLE", bundle);
    }
    /**
     * Holds the lazy lookup of the dialer view; getDialerView casts its value.
     */
    public final Lazy dialerView;
    /**
     * Its result goes to onRecordAudioPermissionResult; registration has to happen in the
     * constructor because the result API refuses it once the activity has started.
     */
    public final ActivityResultLauncher<String> permissionLauncher;
    /**
     * Always true, since only the constructor sets it; isSlideInEnabled returns it.
     */
    public final boolean fullscreen;

    public AiDialerActivity() {
        // The dialer view is resolved lazily on first getDialerView(), which onCreate first makes
        // only after setContentView.
        // Throws ClassCastException if R.id.dialer is not an AiDialerView.
        dialerView = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (AiDialerView) findViewById(R.id.dialer));
        // The request's granted flag is handed to onRecordAudioPermissionResult.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onRecordAudioPermissionResult);
        fullscreen = true;
    }

    /**
     * Callers check the result for null and skip their action when no presenter is attached.
     */
    private DialerCallController getAiTalkPresenter() {
        return (DialerCallController) getMvpDelegate().getPresenter();
    }

    /**
     * A granted RECORD_AUDIO starts the talk. Refused: while a rationale can still be shown the call
     * is just ended; otherwise a dialog offering the two settings actions is shown.
     */
    private void onRecordAudioPermissionResult(Boolean granted) {
        if (granted) {
            DialerCallController presenter = getAiTalkPresenter();
            if (presenter != null) {
                presenter.startTalk();
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO")) {
            DialerCallController presenter = getAiTalkPresenter();
            if (presenter != null) {
                presenter.endCall();
            }
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setMessage(getString(R.string.mic_permission_dialog_message));
            // Not cancelable, so the user has to pick one of the two buttons.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.storage_permission_dialog_button, (dialog, which) -> {
                DialerCallController presenter = getAiTalkPresenter();
                if (presenter != null) {
                    // This flag makes onStart check the permission again when the user comes back
                    // from the settings page.
                    presenter.wasPermissionRequested = true;
                }
                // Open the system settings page of this app
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            });
            // Declining here ends the call, just as a refusal that still allows a rationale does.
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                DialerCallController presenter = getAiTalkPresenter();
                if (presenter != null) {
                    presenter.endCall();
                }
            });
            builder.show();
        }
    }

    // Lets lambdas reach the superclass back handling.
    public static Unit callSuperOnBackPressed(AiDialerActivity activity) {
        activity.superOnBackPressed();
        return Unit.INSTANCE;
    }

    @Override
    public final boolean isSlideInEnabled() {
        return fullscreen;
    }

    @Override
    public final boolean isProfileAllowed() {
        return false;
    }

    /**
     * The first call runs the lazy findViewById, so it has to come after setContentView; the lazy
     * would keep whatever was found at that moment.
     */
    public final AiDialerView getDialerView() {
        return (AiDialerView) dialerView.getValue();
    }

    @Override
    public final DialerCallController getPresenterHost() {
        // Needs the ARG_BUNDLE extra that createCallActivityIntent puts in; if the bundle is
        // missing, this line throws NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("ARG_BUNDLE");
        Parcelable parcelable = bundle.getParcelable("ARG_TALK_DATA");
        AiTalkData talkData = (AiTalkData) parcelable;
        BaseBundle argsBundle = getIntent().getBundleExtra("ARG_BUNDLE");
        // The default is false, and createCallActivityIntent also stores false, so intents built
        // there never ask for the call to be started.
        boolean startCall = argsBundle.getBoolean("ARG_NEED_START_CALL", false);
        AppComponent appComponent = Injector.getAppComponent(this);
        // Builds a new presenter each time from the intent arguments and five app-component
        // objects.
        return new DialerCallController(appComponent.getTalkSessionManager(), appComponent.getNavigationManager(),
                appComponent.getMinimizeStateSender(), appComponent.getPaidFeaturesRepository(), appComponent.getAiBotRepository(),
                talkData, startCall);
    }

    /**
     * The activity instance itself serves as the presenter's key.
     */
    public final Object getPresenterKey() {
        return this;
    }

    @Override
    public final void onApplyInsets(WindowInsetsCompat insets, Float bottomInset) {
        getDialerView().applyInsets(insets);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Show over the lock screen and dismiss the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_dialer);
        hideToolbarWrapper();
        // 0 is AudioManager.STREAM_VOICE_CALL, so the hardware volume keys change the call volume
        // while this screen is shown.
        setVolumeControlStream(0);
        // The listener's flag is passed straight on as the mute value: true mutes the microphone.
        getDialerView().setOnMicClickListener(enabled -> {
            DialerCallController presenter = getAiTalkPresenter();
            if (presenter != null) {
                VoipTalkPresenter activeCall = presenter.activeCall;
                if (activeCall != null) {
                    // The state is read before muting so that the published AudioState keeps the
                    // current audio device and changes only the mute flag.
                    AudioState state = activeCall.talkState.getValue();
                    // setMicrophoneMute reports whether the change took effect, and only then is
                    // the new mute flag published.
                    if (activeCall.voipCall.setMicrophoneMute(enabled)) {
                        activeCall.talkState.onNext(new AudioState(state.getCurrentAudioDevice(), enabled));
                    } else {
                        // re-publish the unchanged state when the toggle was not applied
                        activeCall.talkState.onNext(state);
                    }
                }
            }
            return Unit.INSTANCE;
        });
        getDialerView().setOnHangupClickListener(() -> {
            DialerCallController presenter = getAiTalkPresenter();
            if (presenter != null) {
                // A call not yet connected is ended with endCall; otherwise any active call is ended.
                if (presenter.callState == ConnectingTalkState.INSTANCE) {
                    presenter.endCall();
                } else {
                    VoipTalkPresenter activeCall = presenter.activeCall;
                    if (activeCall != null) {
                        VoipTalkPresenter.stopTalk(activeCall);
                    }
                }
            }
            return Unit.INSTANCE;
        });
        // Collapse goes through the superclass back handling.
        getDialerView().setOnCollapseClickListener(() -> callSuperOnBackPressed(this));
        getDialerView().setOnSpeakerphoneClickListener(enabled -> {
            DialerCallController presenter = getAiTalkPresenter();
            if (presenter != null) {
                VoipTalkPresenter activeCall = presenter.activeCall;
                if (activeCall != null) {
                    // Unlike the mic toggle, this publishes no AudioState.
                    activeCall.voipCall.setSpeakerphoneOn(enabled);
                }
            }
            return Unit.INSTANCE;
        });
        getDialerView().setOnUserClickListener(user -> {
            DialerCallController presenter = getAiTalkPresenter();
            if (presenter != null) {
                // The presenter's attached view is this activity; if it is detached, nothing
                // opens.
                AiDialerActivity view = (AiDialerActivity) presenter.getView();
                if (view != null) {
                    UserProfileActivity.start(view, user);
                }
            }
            return Unit.INSTANCE;
        });
        getDialerView().setOnTopupClickListener(() -> {
            DialerCallController presenter = getAiTalkPresenter();
            if (presenter != null) {
                AiDialerActivity view = (AiDialerActivity) presenter.getView();
                if (view != null) {
                    PaidFeatures paidFeatures = presenter.paidFeatures;
                    // With no paid features loaded, the pay popup gets a count of 0.
                    ConsumableInappPaidFeature feature = paidFeatures != null ? paidFeatures.getAiBotTalk() : null;
                    int count = feature != null ? feature.getTopupItemsCount() : 0;
                    // Opens the pay popup for AI bot talk coins, passing the string
                    // ai_bot_talk_dialer and request code 54312.
                    view.startActivityForResult(AppCallbacks.createPayPopupIntent(view, CoinTopupType.AI_BOT_TALK, count, "ai_bot_talk_dialer"), 54312);
                }
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void onDestroy() {
        getDialerView();
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        DialerCallController presenter = getAiTalkPresenter();
        if (presenter != null) {
            // The permission is checked only once per trip to the settings page, and the flag is
            // cleared whatever the outcome.
            if (presenter.wasPermissionRequested) {
                AiDialerActivity activity = (AiDialerActivity) presenter.getView();
                if (activity != null) {
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0) {
                        DialerCallController activityPresenter = activity.getAiTalkPresenter();
                        if (activityPresenter != null) {
                            activityPresenter.startTalk();
                        }
                    } else {
                        DialerCallController activityPresenter = activity.getAiTalkPresenter();
                        if (activityPresenter != null) {
                            activityPresenter.endCall();
                        }
                    }
                }
                presenter.wasPermissionRequested = false;
            }
            // Set on every start and cleared in onStop, so the minimizer sees this screen only
            // while it is visible.
            MinimizeStateSender minimizer = presenter.minimizer;
            AiTalkData talkData = presenter.aiTalkData;
            minimizer.aiDialerOpened(talkData);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        DialerCallController presenter = getAiTalkPresenter();
        if (presenter != null) {
            MinimizeStateSender minimizer = presenter.minimizer;
            // Undoes the AI dialer screen set in onStart.
            minimizer.aiDialerClosed(presenter.aiTalkData);
        }
    }

    @Override
    public final boolean isDialerAllowed() {
        return false;
    }

    @Override
    public final boolean isSurveyAllowed() {
        return false;
    }

    /**
     * Gives the static helper a way to reach super.onBackPressed, which a static method cannot
     * call itself.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
