package com.brirelor.wakiex.presentation.ui.activity.talk;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;

import com.brirelor.wakiex.presentation.ui.widget.dialer.AiDialerView;

import kotlin.Unit;

import unnamed.PermissionRequestContract;
import unnamed.SwitchingProvider;
import unnamed.SlotState;
import unnamed.AiTalkPresenter;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import androidx.core.view.WindowInsetsCompat;
import unnamed.ImagePickerLauncher;
import unnamed.AiTalkData;
import unnamed.DependencyProvider2;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import unnamed.CallbackDispatcher2;
import unnamed.PresenterHolder;
import unnamed.BaseToolbarActivity;
import unnamed.PermissionUtils;
import kotlin.Lazy;
import unnamed.DiContainer;
import kotlin.LazyKt;
import unnamed.ActivityRef;
import unnamed.AiDialerClickListener;
import unnamed.AiDialerSupplier;
import unnamed.AiBotTalk;
import kotlin.LazyThreadSafetyMode;
import unnamed.ArgsFactory;
import unnamed.EmptySlotState;

/**
 * Call screen for an AI talk. The activity is its own presenter key, and it publishes the talk to
 * the presenter's minimizer slot only between onStart and onStop.
 */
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
    public final Lazy dialerView;
    public final ImagePickerLauncher permissionLauncher;
    public final boolean fullscreen;

    public AiDialerActivity() {
        // The dialer view is resolved lazily on first getDialerView(), which onCreate first makes
        // only after setContentView.
        AiDialerSupplier dialerViewSupplier = new AiDialerSupplier(this, 3);
        dialerView = LazyKt.lazy(LazyThreadSafetyMode.NONE, dialerViewSupplier);
        // Result launchers must be registered before the activity reaches STARTED, so this is done
        // in the constructor and not on demand.
        permissionLauncher = registerForActivityResult(new PermissionRequestContract(4), new CallbackDispatcher2(1, this));
        fullscreen = true;
    }

    // Lets lambdas reach the superclass back handling.
    public static Unit callSuperOnBackPressed(AiDialerActivity activity) {
        activity.superOnBackPressed();
        return Unit.INSTANCE;
    }

    @Override
    public final boolean isSlideInEnabled() {
        // Always true, because fullscreen is never changed after construction.
        return fullscreen;
    }

    @Override
    public final boolean isProfileAllowed() {
        return false;
    }

    public final AiDialerView getDialerView() {
        return (AiDialerView) dialerView.getValue();
    }

    @Override
    public final PresenterHolder getPresenterHost() {
        // Requires an ARG_BUNDLE extra holding an AiTalkData under ARG_TALK_DATA. A missing bundle
        // throws here, and a different Parcelable type fails the cast.
        Bundle bundle = getIntent().getBundleExtra("ARG_BUNDLE");
        Parcelable parcelable = bundle.getParcelable("ARG_TALK_DATA");
        AiTalkData talkData = (AiTalkData) parcelable;
        BaseBundle argsBundle = getIntent().getBundleExtra("ARG_BUNDLE");
        // A missing ARG_NEED_START_CALL counts as false.
        boolean startCall = argsBundle.getBoolean("ARG_NEED_START_CALL", false);
        AppComponent appComponent = DiContainer.getAppComponent(this);
        ArgsFactory args = new ArgsFactory(talkData, startCall, 0);
        DependencyProvider2 stringsProvider = new DependencyProvider2(appComponent, 21);
        DependencyProvider2 userProvider = new DependencyProvider2(appComponent, 19);
        DependencyProvider2 talkProvider = new DependencyProvider2(appComponent, 18);
        DependencyProvider2 settingsProvider = new DependencyProvider2(appComponent, 20);
        DependencyProvider2 eventStreamProvider = new DependencyProvider2(appComponent, 17);
        // Builds a new presenter each time from the intent arguments and five app-component
        // providers.
        return (AiTalkPresenter) ((Provider) DoubleCheck.provider(new SwitchingProvider(args, stringsProvider, userProvider, talkProvider, settingsProvider, eventStreamProvider, 0))).get();
    }

    @Override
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
        getWindow().addFlags(4718592);
        super.onCreate(savedInstanceState);
        setContentView(com.brirelor.android.R.layout.activity_ai_dialer);
        // The toolbar stays hidden, so the dialer view fills the screen.
        hideToolbarWrapper();
        setVolumeControlStream(0);
        getDialerView().setOnMicClickListener(new AiDialerClickListener(this, 0));
        getDialerView().setOnHangupClickListener(new AiDialerSupplier(this, 0));
        getDialerView().setOnCollapseClickListener(new AiDialerSupplier(this, 1));
        getDialerView().setOnSpeakerphoneClickListener(new AiDialerClickListener(this, 1));
        getDialerView().setOnUserClickListener(new AiDialerClickListener(this, 2));
        getDialerView().setOnTopupClickListener(new AiDialerSupplier(this, 2));
    }

    @Override
    public final void onDestroy() {
        getDialerView();
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AiTalkPresenter presenter = (AiTalkPresenter) getPresenter().value;
        if (presenter != null) {
            // Only runs when a permission request was made. Back in the foreground, the talk
            // starts if RECORD_AUDIO was granted (0) and the call ends if it was not. The flag is
            // then cleared so this happens once per request.
            if (presenter.permissionRequested) {
                ActivityRef activity = (AiDialerActivity) presenter.activity;
                if (activity != null) {
                    if (PermissionUtils.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0) {
                        AiTalkPresenter activityPresenter = (AiTalkPresenter) activity.getPresenter().value;
                        if (activityPresenter != null) {
                            activityPresenter.startTalk();
                        }
                    } else {
                        AiTalkPresenter activityPresenter = (AiTalkPresenter) activity.getPresenter().value;
                        if (activityPresenter != null) {
                            activityPresenter.endCall();
                        }
                    }
                }
                presenter.permissionRequested = false;
            }
            // Set on every start and reset to EmptySlotState in onStop, so the slot holds the talk
            // only while this screen is visible.
            SlotState minimizer = presenter.minimizer;
            AiTalkData talkData = presenter.aiTalkData;
            minimizer.state = new AiBotTalk(talkData);
            minimizer.update(false);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        AiTalkPresenter presenter = (AiTalkPresenter) getPresenter().value;
        if (presenter != null) {
            SlotState minimizer = presenter.minimizer;
            // Undoes the AiBotTalk state set in onStart.
            minimizer.state = EmptySlotState.INSTANCE;
            minimizer.update(false);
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
