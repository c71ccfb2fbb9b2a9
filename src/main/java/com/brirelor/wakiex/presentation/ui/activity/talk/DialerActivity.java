package com.brirelor.wakiex.presentation.ui.activity.talk;

import android.content.Intent;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;

import com.brirelor.android.voip.model.VideoState;
import com.brirelor.wakiex.data.datastore.TalkDataStoreImpl$sendTalkVideoRequest$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.domain.model.event.TalkIdEvent;
import com.brirelor.wakiex.domain.model.event.TalkStartedEvent;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.ui.widget.dialer.RegularDialerView;

import kotlin.Unit;

import unnamed.PermissionRequestContract;
import unnamed.PrivateTalkState;
import unnamed.SlotState;
import unnamed.CallStarted;
import unnamed.DialerState;
import unnamed.ServiceProvider3;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import unnamed.RequestExecutor;
import androidx.core.view.WindowInsetsCompat;
import unnamed.ImagePickerLauncher;
import unnamed.TalkCallController;
import unnamed.AlertDialog2;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import unnamed.DialerClickHandler;
import unnamed.DialerAction;
import unnamed.PresenterHolder;
import unnamed.BaseToolbarActivity;
import unnamed.PermissionResultListener;
import unnamed.ProviderFactory;
import unnamed.PermissionUtils;
import kotlin.Lazy;
import unnamed.ErrorCallback;
import unnamed.TalkDialerPresenter;
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData;
import unnamed.DiContainer;
import unnamed.DialerView;
import unnamed.VideoRequestCallback;
import kotlin.LazyKt;
import unnamed.ProgressDialog2;
import unnamed.ActivityRef;
import unnamed.ApiRequestType;
import kotlin.LazyThreadSafetyMode;
import unnamed.ArgsFactory;
import unnamed.EmptySlotState;

/**
 * Call screen for a private talk with optional video. It owns three dialogs and two permission
 * launchers, and the presenter's settings slot holds the talk only while the activity is visible.
 */
public final class DialerActivity extends BaseToolbarActivity {
    public static void start(Context context, PrivateTalkData talkData) {
        startDialer(context, talkData, false);
    }

    /**
     * The talk data and the start-call flag travel in one ARG_BUNDLE, as getPresenterHost reads
     * them.
     */
    public static void startDialer(Context context, PrivateTalkData talkData, boolean needStartCall) {
        context.startActivity(getStarterIntent(context, talkData, needStartCall));
    }

    public static Intent getStarterIntent(Context context, PrivateTalkData talkData, boolean needStartCall) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_TALK_DATA", talkData);
        bundle.putBoolean("ARG_NEED_START_CALL", needStartCall);
        return new Intent(context, DialerActivity.class).putExtra("ARG_BUNDLE", bundle);
    }

    public static final int $stable = 0;
    public AlertDialog2 micPermissionDialog;
    public AlertDialog2 cameraPermissionDialog;
    public AlertDialog2 callDialog;
    public User user;
    public final Lazy dialerView;
    public final ImagePickerLauncher cameraPermissionLauncher;
    public final ImagePickerLauncher permissionLauncher;
    public final boolean fullscreen;

    public DialerActivity() {
        DialerAction dialerAction = new DialerAction(this, 0);
        this.dialerView = LazyKt.lazy(LazyThreadSafetyMode.NONE, dialerAction);
        // Both launchers are registered in the constructor because registration after the activity
        // starts is not allowed. The camera launcher is the one toggleVideo uses.
        this.cameraPermissionLauncher = registerForActivityResult(new PermissionRequestContract(4), new PermissionResultListener(this, 0));
        this.permissionLauncher = registerForActivityResult(new PermissionRequestContract(4), new PermissionResultListener(this, 1));
        this.fullscreen = true;
    }

    // Lets lambdas reach the superclass back handling.
    public static Unit callSuperOnBackPressed(DialerActivity activity) {
        activity.superOnBackPressed();
        return Unit.INSTANCE;
    }

    @Override
    public final boolean isSlideInEnabled() {
        return this.fullscreen;
    }

    @Override
    public final boolean isProfileAllowed() {
        return false;
    }

    /**
     * One entry point for the camera button. Without CAMERA permission it only requests it and
     * does nothing else on this call. After that it acts only in a CallStarted state with a known
     * video state.
     */
    public final void toggleVideo() {
        if (PermissionUtils.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            this.cameraPermissionLauncher.launch("android.permission.CAMERA");
            return;
        }
        TalkDialerPresenter presenter = (TalkDialerPresenter) getPresenter().value;
        if (presenter != null) {
            DialerState currentState = presenter.currentState;
            CallStarted state;
            if (currentState instanceof CallStarted) {
                state = (CallStarted) currentState;
            } else {
                state = null;
            }
            if (state != null) {
                VideoState videoState = state.videoState;
                if (videoState != null) {
                    // Video is enabled: the state is marked Requested and a video request is sent
                    // for the current talk id. Nothing is sent while no TalkStartedEvent or talk
                    // id exists.
                    if (videoState instanceof VideoState.Enabled) {
                        TalkCallController currentCall = presenter.currentCall;
                        if (currentCall != null) {
                            currentCall.setVideoState(VideoState.Requested.INSTANCE);
                            TalkStartedEvent talkStartedEvent = currentCall.talkStartedEvent;
                            if (talkStartedEvent != null) {
                                String talkId = talkStartedEvent.getTalkId();
                                if (talkId != null) {
                                    RequestExecutor.subscribe(currentCall.talkRepository.dataStore.apiClient.executeRequest(ApiRequestType.SEND_TALK_VIDEO_REQUEST, new TalkIdEvent(talkId), true,
                                            new TalkDataStoreImpl$sendTalkVideoRequest$$inlined$executeRequest$default$1()),
                                            new ErrorCallback(28), new VideoRequestCallback(currentCall, 1), null, false, false, false, 124);
                                    return;
                                }
                            }
                        }
                    } else if (videoState instanceof VideoState.RequestReceived) {
                        TalkCallController currentCall = presenter.currentCall;
                        if (currentCall != null) {
                            currentCall.acceptTalkVideoRequest(true);
                            return;
                        }
                    } else if (videoState instanceof VideoState.Transmiting) {
                        TalkCallController currentCall = presenter.currentCall;
                        if (currentCall != null) {
                            currentCall.setVideoDisabled(false);
                        }
                    }
                }
            }
        }
    }

    public final DialerView getDialerView() {
        return (DialerView) this.dialerView.getValue();
    }

    @Override
    public final PresenterHolder getPresenterHost() {
        // Requires an ARG_BUNDLE extra holding a PrivateTalkData under ARG_TALK_DATA. A missing
        // bundle throws here, and a different Parcelable type fails the cast.
        Bundle bundle = getIntent().getBundleExtra("ARG_BUNDLE");
        Parcelable parcelable = bundle.getParcelable("ARG_TALK_DATA");
        PrivateTalkData talkData = (PrivateTalkData) parcelable;
        BaseBundle argsBundle = getIntent().getBundleExtra("ARG_BUNDLE");
        // A missing ARG_NEED_START_CALL counts as false.
        boolean needStartCall = argsBundle.getBoolean("ARG_NEED_START_CALL", false);
        AppComponent appComponent = DiContainer.getAppComponent(this);
        ArgsFactory args = new ArgsFactory(talkData, needStartCall, 4);
        ProviderFactory talkRepositoryProvider = new ProviderFactory(appComponent, 16);
        ProviderFactory analyticsProvider = new ProviderFactory(appComponent, 15);
        ProviderFactory settingsProvider = new ProviderFactory(appComponent, 11);
        ProviderFactory mimicRingtoneManagerProvider = new ProviderFactory(appComponent, 14);
        ProviderFactory eventStreamProvider = new ProviderFactory(appComponent, 17);
        ProviderFactory authSessionProvider = new ProviderFactory(appComponent, 13);
        ProviderFactory currentUserProvider = new ProviderFactory(appComponent, 12);
        // Builds a new presenter each time from the intent arguments and seven app-component
        // providers.
        return (TalkDialerPresenter) ((Provider) DoubleCheck.provider(new ServiceProvider3(args, talkRepositoryProvider, analyticsProvider, settingsProvider, mimicRingtoneManagerProvider, eventStreamProvider, authSessionProvider, currentUserProvider, 2))).get();
    }

    @Override
    public final Object getPresenterKey() {
        return this;
    }

    @Override
    public final void onApplyInsets(WindowInsetsCompat insets, Float bottomInset) {
        ((RegularDialerView) getDialerView()).applyWindowInsets(insets);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Show over the lock screen and dismiss the keyguard.
        getWindow().addFlags(4718592);
        super.onCreate(savedInstanceState);
        setContentView(com.brirelor.android.R.layout.activity_dialer);
        // The toolbar stays hidden, so the dialer view fills the screen.
        hideToolbarWrapper();
        setVolumeControlStream(0);
        // Listeners are attached after setContentView, so the layout exists when the dialer view
        // is first read.
        getDialerView().setOnMicClickListener(new DialerClickHandler(this, 0));
        getDialerView().setOnCameraClickListener(new DialerClickHandler(this, 2));
        getDialerView().setOnChangeCameraClickListener(new DialerAction(this, 2));
        getDialerView().setOnMakeRequestClickListener(new DialerAction(this, 3));
        getDialerView().setOnViewVideoClickListener(new DialerAction(this, 4));
        getDialerView().setOnAcceptVideoRequestClickListener(new DialerAction(this, 5));
        getDialerView().setOnHangupClickListener(new DialerAction(this, 6));
        getDialerView().setOnCollapseClickListener(new DialerAction(this, 7));
        getDialerView().setOnSpeakerphoneClickListener(new DialerClickHandler(this, 3));
        getDialerView().setOnUserClickListener(new DialerClickHandler(this, 1));
        getDialerView().setOnCancelVideoRequestClickListener(new DialerAction(this, 1));
    }

    @Override
    public final void onDestroy() {
        // Open dialogs are dismissed before super.onDestroy so that none outlives the activity
        // window.
        ProgressDialog2 callDialog = this.callDialog;
        if (callDialog != null) {
            callDialog.dismiss();
        }
        ProgressDialog2 micPermissionDialog = this.micPermissionDialog;
        if (micPermissionDialog != null) {
            micPermissionDialog.dismiss();
        }
        ProgressDialog2 cameraPermissionDialog = this.cameraPermissionDialog;
        if (cameraPermissionDialog != null) {
            cameraPermissionDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((RegularDialerView) getDialerView()).unsetIncomingVideoSurface();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((RegularDialerView) getDialerView()).updateIncomingVideo();
    }

    @Override
    public final void onStart() {
        super.onStart();
        TalkDialerPresenter presenter = (TalkDialerPresenter) getPresenter().value;
        if (presenter != null) {
            // Only runs after the presenter has flagged a start. With RECORD_AUDIO granted (0) the
            // talk starts, and otherwise the call ends. The flag is then cleared so this runs
            // once.
            if (presenter.started) {
                ActivityRef activity = (DialerActivity) presenter.activity;
                if (activity != null) {
                    if (PermissionUtils.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0) {
                        TalkDialerPresenter activityPresenter = (TalkDialerPresenter) activity.getPresenter().value;
                        if (activityPresenter != null) {
                            activityPresenter.startTalk();
                        }
                    } else {
                        TalkDialerPresenter activityPresenter = (TalkDialerPresenter) activity.getPresenter().value;
                        if (activityPresenter != null) {
                            activityPresenter.endCall(false);
                        }
                    }
                }
                presenter.started = false;
            }
            // Set on every start and reset to EmptySlotState in onStop, so the slot holds the talk
            // only while this screen is visible.
            SlotState settings = presenter.settings;
            PrivateTalkData dialerArgs = presenter.dialerArgs;
            settings.state = new PrivateTalkState(dialerArgs);
            settings.update(false);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        TalkDialerPresenter presenter = (TalkDialerPresenter) getPresenter().value;
        if (presenter != null) {
            SlotState settings = presenter.settings;
            // Undoes the PrivateTalkState set in onStart.
            settings.state = EmptySlotState.INSTANCE;
            settings.update(false);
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

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
