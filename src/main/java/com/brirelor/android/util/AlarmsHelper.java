package com.brirelor.android.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.brirelor.android.model.alarms.Alarm;
import com.brirelor.android.receivers.AlarmsUtilityBroadcastReceiver;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Puts the nearest alarm on the system AlarmManager: a plain wake-up at its time when the phone
 * network rings the user ("gsm"), or the alarm itself when the app calls over VoIP ("voip"). Both
 * fire AlarmsUtilityBroadcastReceiver.
 */
@Singleton
public class AlarmsHelper {
    private static final int REQUEST_SCHEDULED = 1;
    private static final int REQUEST_PENDING = 2;

    private final Context context;
    private final AlarmManager alarmManager;

    @Inject
    public AlarmsHelper(Context context) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /** Wakes the device at the timestamp. */
    public void scheduleAt(long timestamp) {
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timestamp, scheduledIntent());
    }

    /** Fires the alarm itself at its next time, carrying its id. */
    public void schedule(Alarm alarm) {
        final Intent intent = new Intent(context, AlarmsUtilityBroadcastReceiver.class)
                .setAction(AlarmsUtilityBroadcastReceiver.ACTION_ALARM)
                .putExtra(AlarmsUtilityBroadcastReceiver.EXTRA_ALARM_ID, alarm.getId());
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarm.getNextAlarmTime(),
                PendingIntent.getBroadcast(context, REQUEST_PENDING, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public void cancelScheduled() {
        alarmManager.cancel(scheduledIntent());
    }

    public void cancelPending() {
        alarmManager.cancel(PendingIntent.getBroadcast(context, REQUEST_PENDING,
                new Intent(context, AlarmsUtilityBroadcastReceiver.class).setAction(AlarmsUtilityBroadcastReceiver.ACTION_ALARM),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /** Cancels whatever is on the AlarmManager. */
    public void clearAll() {
        cancelScheduled();
        cancelPending();
    }

    private PendingIntent scheduledIntent() {
        final Intent intent = new Intent(context, AlarmsUtilityBroadcastReceiver.class)
                .setAction(AlarmsUtilityBroadcastReceiver.ACTION_WAKE_UP);
        return PendingIntent.getBroadcast(context, REQUEST_SCHEDULED, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
