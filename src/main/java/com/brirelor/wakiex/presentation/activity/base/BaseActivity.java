/*
 * Supplies the shared setup for app screens. Layouts without their own toolbar are wrapped in a
 * common frame that holds a toolbar, a progress bar and a connectivity banner, and the banner
 * follows the app's connectivity state while the screen is resumed. New talk request notifications
 * are observed and shown one at a time in a popup laid over the content. Observation stops on
 * pause, once a popup is shown, and while the soft keyboard is open. It starts again on resume,
 * when the keyboard closes, or when the shown request is deleted or cancelled.
 */
package com.brirelor.wakiex.presentation.activity.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.brirelor.android.R;
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils;
import com.brirelor.wakiex.domain.model.AlertContent;
import com.brirelor.wakiex.domain.model.talk.TalkRequest;
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification;
import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager;
import com.brirelor.wakiex.presentation.ui.widget.ConnectivityView;
import com.brirelor.wakiex.presentation.ui.widget.requests.TalkRequestView;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Base activity: toolbar, connectivity view and talk request popups.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in setContentView, either from the caller's layout or from the base frame, and null
     * before that call.
     */
    protected Toolbar toolbar;
    /**
     * Filled by the view binding after setContentView and null when the layout has no such view,
     * in which case showToolbarShadow does nothing.
     */
    protected View toolbarWrapper;
    /**
     * Optional binding that stays null when the layout lacks the bar, which is why
     * setActionBarProgressBarVisibility checks it first.
     */
    protected ProgressBar actionBarProgressBar;

    /**
     * Starts empty so onPause can unsubscribe even when onResume found no banner to subscribe
     * with.
     */
    private Subscription connectivityStateSubscription = Subscriptions.empty();
    /**
     * Created only by setConnectivityViewAnchor; while it is null, no connectivity updates are
     * subscribed.
     */
    private ConnectivityView connectivityView;
    /**
     * Holds only the latest dialog from showAlertDialog, which onDestroy dismisses.
     */
    private Dialog alertDialog;
    private TalkRequestView talkRequestView;
    /**
     * The notification whose request the popup shows; the manager's actions take it.
     */
    private TalkRequestNotification shownNotification;
    /**
     * Set as soon as the popup is first inflated, so other code can read its visibility without
     * inflating it.
     */
    private boolean isTalkRequestViewInflated = false;

    /**
     * Starts empty so unsubscribing before any subscription does nothing.
     */
    private Subscription talkRequestsSubscription = Subscriptions.empty();
    /**
     * Holds the last state seen by the root layout listener; keyboardHeight is the measured gap in
     * pixels, and 0 means the keyboard is taken as closed.
     */
    private boolean keyboardOpened = false;
    private int keyboardHeight = 0;
    /**
     * Mirrors onResume and onPause so that keyboard changes while paused don't restart the talk
     * request subscription.
     */
    private boolean isResumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CrashlyticsUtils.INSTANCE.trackCurrentScreen(getClass().getSimpleName());

        // Subclasses receive the application's component before super.onCreate runs.
        setupComponent(((App) getApplication()).getComponent());

        ((App) getApplication()).setOnAuthenticatedScreen(isScreenAuthenticated());

        super.onCreate(savedInstanceState);

        // report that the activity was opened from a push
        if (savedInstanceState == null) {
            // Read only on a fresh launch, not on recreation from saved state, so each push open
            // is reported once.
            String pushId = getIntent().getStringExtra("ARG_PUSH_ID");
            if (pushId != null) {
                ((App) getApplication()).sendPushOpened(pushId);
            }
        }

        // Registers the keyboard watcher once for each activity instance.
        addListenerToRootView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read by the keyboard listener to decide whether it may change the talk request
        // subscription.
        isResumed = true;

        ((App) getApplication()).setOnAuthenticatedScreen(isScreenAuthenticated());

        subscribeToConnectivityStateUpdates();

        BrirelorAnalytics.INSTANCE.onResume(this);

        // observe new requests only while no talk request is shown
        if (!isTalkRequestViewInflated || getTalkRequestView().getVisibility() == View.GONE) {
            // The flag is tested before getTalkRequestView so the popup is not inflated just to
            // check its visibility; a popup still on screen keeps observation off.
            observeTalkRequestsIfNeeded();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        isResumed = false;

        unsubscribeFromConnectivityStateUpdates();

        BrirelorAnalytics.INSTANCE.onPause(this);

        unsubscribeFromTalkRequestsIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (alertDialog != null) {
            // Dismissing here keeps the dialog's window from outliving the activity.
            alertDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup instead of leaving the screen; the flag check avoids inflating
        // the popup.
        if (isTalkRequestViewInflated && getTalkRequestView().getVisibility() != View.GONE) {
            getTalkRequestView().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setContentView(int layoutResID) {

        // Inflated without a parent so it can go either into the base frame or straight in as the
        // content.
        View contentView = getLayoutInflater().inflate(layoutResID, null);

        // check if activity is actionbar-less
        toolbar = contentView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            // add base view to reuse shadow, progressbar and connectivity view
            View baseView = getLayoutInflater().inflate(R.layout.activity_base, null);
            FrameLayout contentFrame = baseView.findViewById(R.id.content_frame);
            contentFrame.addView(contentView);
            // The banner is anchored only on this path, so layouts with their own toolbar get no
            // banner unless they call setConnectivityViewAnchor.
            setConnectivityViewAnchor(contentFrame);

            // Padding is posted because the wrapper's height is known only after layout, and
            // because toolbarWrapper is set later by bindViews; overlay screens keep their content
            // under the bar.
            if (!isOverlayActionBar()) {
                // shift content below actionbar
                contentFrame.post(() -> contentFrame.setPadding(0, toolbarWrapper.getHeight(), 0, 0));
            }

            // The toolbar from the base frame replaces the null lookup made on the caller's
            // layout.
            toolbar = baseView.findViewById(R.id.toolbar);

            super.setContentView(baseView);
        } else {
            super.setContentView(contentView);
        }

        setSupportActionBar(toolbar);
        // Binding runs after the content is set, so the binder sees the final hierarchy;
        // showToolbarShadow then relies on toolbarWrapper from that binding.
        bindViews();
        showToolbarShadow(true);
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    @SuppressWarnings("SameParameterValue")
    public void setActionBarProgressBarVisibility(boolean visible) {
        if (actionBarProgressBar == null) {
            return;
        }

        actionBarProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setConnectivityViewAnchor(ViewGroup view) {
        // Inflated with the parent for layout params and then attached by hand; tapping reconnect
        // sets the app-wide state to connecting.
        connectivityView = (ConnectivityView) getLayoutInflater().inflate(R.layout.widget_connectivity, view, false);
        view.addView(connectivityView);
        connectivityView.setOnReconnectClickListener(v -> ((App) getApplication()).setConnectivityStateConnecting());
    }

    public void showAlertDialog(AlertContent content) {
        // Replaces the stored reference, so onDestroy dismisses only the latest dialog; the
        // positive button has no listener and just closes the dialog.
        alertDialog = new AlertDialog.Builder(this)
                .setTitle(content.getTitle())
                .setMessage(content.getMessage())
                .setPositiveButton(content.getButton(), null)
                .setCancelable(true)
                .show();
    }

    private void subscribeToConnectivityStateUpdates() {
        FrameLayout connectivityFrameLayout = connectivityView;
        // Returns without subscribing when no banner was anchored; bringToFront keeps the banner
        // above siblings that were added later.
        if (connectivityFrameLayout == null) return;

        connectivityFrameLayout.bringToFront();

        // Each state maps to one banner mode, and states not listed leave the banner as it is; the
        // callback is a Kotlin function type, so it returns Unit.
        connectivityStateSubscription = ((App) getApplication()).subscribeToConnectivityStateUpdates(connectivityState -> {
            switch (connectivityState) {
                case NORMAL:
                    connectivityView.hide();
                    break;
                case JUST_CONNECTED:
                    connectivityView.showConnected();
                    break;
                case CONNECTING:
                    connectivityView.showConnecting();
                    break;
                case CONNECTION_TIMEOUT:
                    connectivityView.showError();
                    break;
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    private void unsubscribeFromConnectivityStateUpdates() {
        connectivityStateSubscription.unsubscribe();
    }

    private ITalkRequestNotificationManager getTalkRequestManager() {
        // Looked up from the application's component on each use.
        return App.get().getComponent().getTalkRequestsManager();
    }

    private TalkRequestView getTalkRequestView() {
        // The first call inflates the popup into the window's content view and attaches it; later
        // calls reuse it.
        if (talkRequestView == null) {
            isTalkRequestViewInflated = true;
            ViewGroup root = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            talkRequestView = (TalkRequestView) getLayoutInflater().inflate(R.layout.view_talk_request, root, false);
            // All three actions pass the manager the stored notification, not the request they
            // receive; delete and cancel also resume observing so the next request can show, while
            // accept does not.
            talkRequestView.setListener(new TalkRequestView.TalkRequestActionsListener() {
                @Override
                public void requestChecked(TalkRequest talkRequest) {
                    getTalkRequestManager().acceptClicked(shownNotification);
                }

                @Override
                public void requestDeleted(TalkRequest talkRequest) {
                    getTalkRequestManager().requestCancelled(shownNotification);
                    observeTalkRequestsIfNeeded();
                }

                @Override
                public void requestCancelled(TalkRequest talkRequest) {
                    getTalkRequestManager().requestCancelled(shownNotification);
                    observeTalkRequestsIfNeeded();
                }
            });
            root.addView(talkRequestView);
        }

        return talkRequestView;
    }

    /**
     * Called from onCreate, before super.onCreate, with the application's component.
     */
    protected abstract void setupComponent(AppComponent appComponent);

    /**
     * Screens that return true skip the top padding, so their content draws under the toolbar.
     */
    protected boolean isOverlayActionBar() {
        return false;
    }

    /**
     * Reported to the application on create and on every resume.
     */
    protected boolean isScreenAuthenticated() {
        return true;
    }

    /**
     * When false, both subscribing to and unsubscribing from talk requests are skipped.
     */
    protected boolean isShowTalkRequests() {
        return true;
    }

    private int getStatusBarHeight() {
        Resources resources = getResources();
        // Looks up the platform's status bar dimension by name; the height stays 0 when that
        // resource is not found.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen",
                "android");

        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }

        return height;
    }

    private void observeTalkRequestsIfNeeded() {
        if (!isShowTalkRequests()) return;

        // Shows the first notification and ends the subscription, so each subscription shows at
        // most one popup; errors and completion are ignored, and nothing is observed until the
        // next call.
        talkRequestsSubscription = getTalkRequestManager()
                .observeNewNotifications()
                .subscribe(new Subscriber<TalkRequestNotification>() {
                    @Override
                    public void onNext(TalkRequestNotification notification) {
                        shownNotification = notification;
                        getTalkRequestView().showTalkRequest(notification.getRequest());
                        // Unsubscribing after the first item keeps later notifications from
                        // replacing the popup on screen.
                        talkRequestsSubscription.unsubscribe();
                    }

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}
                });
    }

    private void unsubscribeFromTalkRequestsIfNeeded() {
        if (!isShowTalkRequests()) return;

        talkRequestsSubscription.unsubscribe();
    }

    // tracks keyboard visibility to pause talk request popups while it is open
    private void addListenerToRootView() {
        // Recomputes, on every layout pass of the content view, the gap between the display height
        // and the content height.
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);

            // For example, a display height of 1920, content of 1100 and a status bar of 72 give a
            // gap of 748, read as keyboard open; content of 1848 gives 0, read as closed.
            int currentHeight = size.y - rootView.getHeight() - getStatusBarHeight();

            // Returns early when the gap is unchanged, so only real changes reach the open and
            // close logic.
            if (currentHeight == keyboardHeight) {
                return;
            }

            keyboardHeight = currentHeight;

            // Each transition acts once per open or close; isResumed stops the listener from
            // touching the subscription while paused.
            if (keyboardHeight > 0) {
                if (!keyboardOpened) {
                    keyboardOpened = true;
                    if (isResumed) unsubscribeFromTalkRequestsIfNeeded();
                }
            } else {
                if (keyboardOpened) {
                    keyboardOpened = false;
                    if (isResumed) observeTalkRequestsIfNeeded();
                }
            }
        });
    }

    public void showToolbarShadow(boolean show) {
        if (toolbarWrapper == null) return;

        // Uses the elevation from the dimension resource when shown, and 0 to remove the shadow.
        final int elevation = show ? getResources().getDimensionPixelSize(R.dimen.toolbar_elevation) : 0;
        toolbarWrapper.setElevation(elevation);
    }

    public boolean canShowPopups() {
        return true;
    }
}
