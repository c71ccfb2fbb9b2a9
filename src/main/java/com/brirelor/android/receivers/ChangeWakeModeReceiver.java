package com.brirelor.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brirelor.android.BrirelorApp;
import com.brirelor.android.controllers.WakeModeController;

import javax.inject.Inject;

/**
 * Enters or leaves wake mode, as the boolean extra ENTER_WAKE_MODE says (a push, or the sleepy
 * screen's reject button).
 */
public class ChangeWakeModeReceiver extends BroadcastReceiver {
    public static final String EXTRA_ENTER_WAKE_MODE = "com.brirelor.android.extra.ENTER_WAKE_MODE";

    @Inject WakeModeController wakeModeController;

    @Override
    public void onReceive(Context context, Intent intent) {
        BrirelorApp.getInstance().injectObject(this);
        if (intent.getBooleanExtra(EXTRA_ENTER_WAKE_MODE, false)) {
            wakeModeController.requestEnterWakeMode();
        } else {
            wakeModeController.requestExitWakeMode();
        }
    }
}
