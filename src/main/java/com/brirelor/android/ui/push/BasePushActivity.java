/*
 * Base for push screens that float over other content. The window dims what lies behind it, and
 * closing skips the usual transition. Three BaseActivity event callbacks are overridden with empty
 * bodies, so these screens never open the first-conversation, sleepy-found or call screens.
 */
package com.brirelor.android.ui.push;

import android.os.Bundle;
import android.view.WindowManager;

import com.brirelor.android.events.ui.FirstConversationEvent;
import com.brirelor.android.events.ui.ShouldStartCallEvent;
import com.brirelor.android.events.ui.SleepyFoundEvent;
import com.brirelor.android.ui.BaseActivity;

public class BasePushActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // dimAmount only has an effect because FLAG_DIM_BEHIND is set above; 0.3 darkens the
        // content behind to 30 percent of full black.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.3f;
        // The edited attributes object must be set back on the window before the new dim amount
        // applies.
        getWindow().setAttributes(params);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to follow finish() to affect this exit; passing 0 as the
        // enter argument gives the screen underneath no enter animation.
        overridePendingTransition(0, 2131034116);
    }

    @Override
    public void onFirstConversation(FirstConversationEvent event) {
        // do not open first conversation screen
    }

    @Override
    public void onSleepyFound(SleepyFoundEvent event) {
        // do not open sleepy found screen
    }

    @Override
    public void onShouldStartCall(ShouldStartCallEvent event) {
        // do not open call screen for base push screens
    }

}
