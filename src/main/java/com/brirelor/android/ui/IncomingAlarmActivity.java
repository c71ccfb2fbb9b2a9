/*
 * Shows the ringing screen for an incoming wake-up call, even when the device is locked. The
 * launcher helper passes the call's data as a serializable extra, and onCreate reads it back after
 * the window flags are set.
 */
package com.brirelor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.brirelor.android.R;
import com.brirelor.android.model.requests.CallDataResponse;

/**
 * The ringing screen of an incoming wake-up call; it shows over the lock screen. The call's data
 * comes in the extra CALL_DATA.
 */
public class IncomingAlarmActivity extends BaseActivity {
    public static final String EXTRA_CALL_DATA = "com.brirelor.android.extra.CALL_DATA";

    private CallDataResponse callData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window show over the lock screen, wake the display and keep it on
        // while the window is visible. They are added before setContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_incoming_alarm);

        // getSerializableExtra returns null when the extra is missing. callData can then be null.
        callData = (CallDataResponse) getIntent().getSerializableExtra(EXTRA_CALL_DATA);
    }

    public static void startWithCallData(Context context, CallDataResponse callData) {
        // NEW_TASK lets this be started from a non-activity context such as a service or receiver.
        context.startActivity(new Intent(context, IncomingAlarmActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_CALL_DATA, callData));
    }
}
