/*
 * Base for the app's activities: it injects dependencies, binds views, reports activity start and
 * stop to the tracker, and ties bus registration and wake-mode handling to the resumed state.
 * While resumed, both the activity and a private EventListener are on the bus; the listener
 * forwards sleepy-found, start-call and first-conversation events to overridable methods that open
 * the matching screens. checkCallAvailability() asks the API whether a call is allowed when wake
 * mode is on, and an allowed answer opens DialerActivity. It also offers up navigation, a
 * done/discard action bar and a loading hook.
 */
package com.brirelor.android.ui;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Window;

import butterknife.ButterKnife;

import com.google.analytics.tracking.android.EasyTracker;
import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.controllers.WakeModeController;
import com.brirelor.android.events.ui.FirstConversationEvent;
import com.brirelor.android.events.ui.ShouldStartCallEvent;
import com.brirelor.android.events.ui.SleepyFoundEvent;
import com.brirelor.android.legacy.srv.BackgroundService;
import com.brirelor.android.model.requests.CheckCallResponse;
import com.brirelor.android.network.DefaultCallback;
import com.brirelor.android.network.BrirelorApi;
import com.brirelor.android.ui.push.SleepyFoundActivity;
import com.brirelor.android.ui.splash.SplashFirstConversationActivity;
import com.brirelor.android.widget.DoneDiscardBar;

import javax.inject.Inject;

public abstract class BaseActivity extends android.app.Activity {

    @Inject public Bus bus;
    @Inject EasyTracker tracker;
    @Inject protected Analytics analytics;
    @Inject protected WakeModeController wakeModeController;
    @Inject protected SpiceManager spice;
    @Inject BrirelorApi api;

    /**
     * Set after bus registration in onResume and cleared first in onPause.
     */
    private boolean resumed;
    private Object eventListener = new EventListener(this);
    private DoneDiscardBar doneDiscardBar;

    /* Lifecycle */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate() and any setContentView() in subclasses.
        requestWindowFeature(Window.FEATURE_PROGRESS);

        super.onCreate(savedInstanceState);

        // Injected fields such as bus and tracker are null until here, so subclasses may use them
        // only after calling super.onCreate().
        BrirelorApp.getInstance().injectObject(this);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayUseLogoEnabled(true);
        }

        setProgressBarIndeterminate(true);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs each time the content view is set, so views are bound as soon as a subclass calls
        // setContentView().
        ButterKnife.inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        tracker.activityStart(this);
    }

    @Override
    protected void onStop() {
        // Mirrors onStart: tracking stops before the platform stop runs.
        tracker.activityStop(this);

        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        bus.register(this);
        bus.register(eventListener);

        wakeModeController.onResume(this, spice);

        resumed = true;
    }

    @Override
    protected void onPause() {
        // Teardown reverses onResume: the flag is cleared first and the listener is unregistered
        // before the activity.
        resumed = false;

        wakeModeController.onPause(this);

        bus.unregister(eventListener);
        bus.unregister(this);

        super.onPause();
    }

    /* Options menu */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent upIntent = getParentIntent();
                // When the parent is not in this task, a new task is built with the parent's back
                // stack; otherwise navigation goes up within the current task.
                if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    TaskStackBuilder.create(this)
                            .addNextIntentWithParentStack(upIntent)
                            .startActivities();
                } else {
                    NavUtils.navigateUpTo(this, upIntent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Subclasses can override this to change the up target; the default is the parent declared for
     * this activity.
     */
    public Intent getParentIntent() {
        return NavUtils.getParentActivityIntent(this);
    }

    public DoneDiscardBar getDoneDiscardBar() {
        return doneDiscardBar;
    }

    /* Helpers */

    protected void initDoneDiscardBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // Inflated once and reused; setDisplayOptions(DISPLAY_SHOW_CUSTOM) then replaces every
            // display flag, so only the custom bar shows, filling the action bar.
            if (doneDiscardBar == null) {
                doneDiscardBar = (DoneDiscardBar) LayoutInflater.from(actionBar.getThemedContext())
                        .inflate(2130968657, null);
            }
            actionBar.setCustomView(doneDiscardBar, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        }
    }

    protected void enableHomeUp() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    protected void setLoading(boolean loading) {
        setProgressBarVisibility(loading);
        // The hook gets the inverse: setLoading(false) calls onLoadingChanged(true).
        onLoadingChanged(!loading);
    }

    protected void onLoadingChanged(boolean loaded) {
        // to be overridden
    }

    /* Bus */

    @SuppressWarnings("UnusedDeclaration")
    public void onSleepyFound(SleepyFoundEvent event)
    {
        // Reached through EventListener, which carries the @Subscribe annotation; the annotation
        // here only quiets the unused-method warning.
        startActivity(new Intent(this, SleepyFoundActivity.class));
        overridePendingTransition(2131034114, 0);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onShouldStartCall(ShouldStartCallEvent event)
    {
        DialerActivity.start(this);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onFirstConversation(FirstConversationEvent event)
    {
        SplashFirstConversationActivity.startWithRecord(this, event.record);
    }

    /* Network */

    public void checkCallAvailability()
    {
        // The API check is skipped outside wake mode and when this is already a DialerActivity;
        // the status check below starts in every case.
        if (wakeModeController.isInWakeMode() && !(this instanceof DialerActivity))
        {
            api.checkCall(new CheckCallResponseCallback(this));
        }

        BackgroundService.startStatusCheck(this, true);
    }

    public void onSessionChecked()
    {
    }

    /* Classes */

    private static class EventListener {

        final BaseActivity activity;

        EventListener(BaseActivity activity) {
            this.activity = activity;
        }

        @Subscribe
        public void onSleepyFoundEvent(SleepyFoundEvent event) {
            activity.onSleepyFound(event);
        }

        @Subscribe
        public void onShouldStartCallEvent(ShouldStartCallEvent event) {
            activity.onShouldStartCall(event);
        }

        @Subscribe
        public void onFirstConversationEvent(FirstConversationEvent event) {
            activity.onFirstConversation(event);
        }

    }

    /**
     * showToast is overridden empty, so messages routed through it are not shown for this check.
     */
    private static class CheckCallResponseCallback extends DefaultCallback<CheckCallResponse>
    {

        public CheckCallResponseCallback(Context context)
        {
            super(context);
        }

        @Override
        protected void showToast(String message)
        {
            // skip toast
        }

        @Override
        public void onSuccess(CheckCallResponse checkCallResponse)
        {
            // Only an allowed response opens the dialer; a refused one does nothing.
            if (checkCallResponse.isAllow())
            {
                Context activity;
                // contextRef comes from DefaultCallback; when it yields null, the app's current
                // activity is used instead, and if that is also null no screen opens.
                if (contextRef.get() != null)
                {
                    activity = contextRef.get();
                }
                else
                {
                    activity = BrirelorApp.getInstance().getCurrentActivity();
                }
                if (activity != null)
                {
                    DialerActivity.start(activity);
                }
            }
        }
    }

}
