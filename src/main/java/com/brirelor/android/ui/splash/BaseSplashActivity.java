package com.brirelor.android.ui.splash;

import com.brirelor.android.events.ui.FirstConversationEvent;
import com.brirelor.android.events.ui.ShouldStartCallEvent;
import com.brirelor.android.events.ui.SleepyFoundEvent;
import com.brirelor.android.ui.BaseActivity;

/**
 * Base for splash screens; the three overrides keep event-driven screens from opening over the
 * splash.
 */
public class BaseSplashActivity extends BaseActivity {

    @Override
    public void onFirstConversation(FirstConversationEvent event) {
        // do nothing, do not open first conversation screen
    }

    @Override
    public void onSleepyFound(SleepyFoundEvent event) {
        // do nothing, do not open sleepy found activity
    }

    @Override
    public void onShouldStartCall(ShouldStartCallEvent event) {
        // do not open call screen for base splash screens
    }

}
