package com.brirelor.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brirelor.android.BrirelorApp;
import com.brirelor.android.controllers.AlarmsController;

import javax.inject.Inject;

/**
 * Schedules the nearest alarm again whenever the AlarmManager's alarms may be gone or stale: after
 * a reboot, a clock or time-zone change, and once a scheduled alarm has fired.
 */
public class AlarmsUtilityBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_WAKE_UP = "com.brirelor.android.action.WAKE_UP";
    public static final String ACTION_ALARM = "com.brirelor.android.action.ALARM";
    public static final String EXTRA_ALARM_ID = "com.brirelor.android.extra.ALARM_ID";

    @Inject AlarmsController alarmsController;

    @Override
    public void onReceive(Context context, Intent intent) {
        BrirelorApp.getInstance().injectObject(this);
        alarmsController.scheduleFromNow();
    }
}
