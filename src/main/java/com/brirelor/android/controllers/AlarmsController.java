/*
 * Keeps the user's alarms in memory, keyed by id, and mirrors them to SharedPreferences as a JSON
 * array under "alarms-serialized". The array is read back in the constructor and written on
 * onPause and when a one-time alarm is deactivated. fetchAlarms, updateAlarm and deleteAlarm send
 * commands through the SpiceManager and only run between onResume and onPause. On success they
 * change the map, post an Otto event and reschedule through AlarmsHelper. Scheduling always
 * cancels what the helper holds, then arms at most one alarm: the nearest active one.
 */
package com.brirelor.android.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.brirelor.android.events.AlarmDeletedEvent;
import com.brirelor.android.events.AlarmEditedEvent;
import com.brirelor.android.events.AlarmsRefreshedEvent;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.model.alarms.Alarm;
import com.brirelor.android.model.requests.AlarmsResponse;
import com.brirelor.android.model.requests.IdResponse;
import com.brirelor.android.network.DefaultRequestListener;
import com.brirelor.android.network.api.alarms.DeleteAlarmCommand;
import com.brirelor.android.network.api.alarms.GetAlarmsCommand;
import com.brirelor.android.network.api.alarms.UpdateAlarmCommand;
import com.brirelor.android.util.AlarmsHelper;
import com.brirelor.android.util.Collections;
import com.brirelor.android.util.Function;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AlarmsController extends BaseController {

    private final SharedPreferences preferences;
    private final Gson gson;
    private final AlarmsHelper helper;
    private final Preferences settings;

    /**
     * Keyed by Alarm id; every network handler and the persistence code read or replace this map.
     */
    Map<Integer, Alarm> alarms = new ArrayMap<>();

    @Inject
    public AlarmsController(SpiceManager spiceManager, Bus bus, SharedPreferences preferences,
                            Gson gson, AlarmsHelper helper, Preferences settings) {
        super(spiceManager, bus);

        this.preferences = preferences;
        this.gson = gson;
        this.helper = helper;
        this.settings = settings;

        // With no saved value, Gson turns the null string into null, which the check below skips,
        // so the map starts empty.
        String serialized = preferences.getString("alarms-serialized", null);
        List<Alarm> deserialized = gson.fromJson(serialized, new TypeToken<List<Alarm>>() {}.getType());
        if (deserialized != null) {
            Collections.putAllByKey(alarms, deserialized, new Function<Alarm, Integer>() {
                @Override
                public Integer apply(Alarm alarm) {
                    return alarm.getId();
                }
            });
        }

        Timber.d("Restored alarms: %s.", alarms);
    }

    public void clearAlarms() {
        // clear any saved state
        preferences.edit().remove("alarms-serialized").apply();

        // Cancels the helper's schedule as well as dropping the saved copy, so no alarm fires for
        // data that is gone.
        helper.cancelScheduled();
        helper.clearAll();

        alarms.clear();
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);

        // Runs after super.onPause, which only clears the request context, so the map still holds
        // every alarm when it is serialized.
        saveAlarms();
    }

    private void saveAlarms() {
        // Writes the map's values as a list; the constructor reads it back and keys each alarm by
        // getId again. apply() writes in the background.
        String serialized = gson.toJson(alarms.values(), new TypeToken<Collection<Alarm>>() {}.getType());
        preferences.edit().putString("alarms-serialized", serialized).apply();
    }

    @Produce
    public AlarmsRefreshedEvent produceEvent() {
        // Otto calls this when a subscriber registers; returning null delivers nothing, so new
        // subscribers hear of alarms only when some are loaded.
        return alarms.isEmpty() ? null : new AlarmsRefreshedEvent(true);
    }

    public Alarm getAlarm(int id) {
        // Id 0 yields a fresh Alarm for the create path; an id not in the map yields null.
        return id == 0 ? new Alarm() : alarms.get(id);
    }

    public Collection<Alarm> getAlarms() {
        return alarms.values();
    }

    public void fetchAlarms() {
        // Without onResume there is no spice manager or context, so the request is dropped and
        // only logged.
        if (!checkResumed()) return;

        spiceManager.execute(new GetAlarmsCommand(), new DefaultRequestListener(context) {
            @Override
            protected void onSuccess(Object result) {
                handleResponse((AlarmsResponse) result);
            }

            protected void handleResponse(AlarmsResponse response) {
                // The server list replaces the whole map, so alarms missing from the response are
                // removed locally.
                alarms.clear();
                Collections.putAllByKey(alarms, response.getItems(), new Function<Alarm, Integer>() {
                    @Override
                    public Integer apply(Alarm alarm) {
                        return alarm.getId();
                    }
                });
                bus.post(new AlarmsRefreshedEvent(true));

                scheduleFromNow();
            }

            @Override
            public void onFinished() {
                // Posted with false on the listener's onFinished path, apart from the true event
                // above.
                bus.post(new AlarmsRefreshedEvent(false));
            }
        });
    }

    public void updateAlarm(final Alarm alarm) {
        if (!checkResumed()) return;

        spiceManager.execute(new UpdateAlarmCommand(alarm), new DefaultRequestListener(context) {
            @Override
            protected void onSuccess(Object result) {
                handleResponse((IdResponse) result);
            }

            protected void handleResponse(IdResponse result) {
                final int id = result.getId();
                // Must be read before the put below, or it would always be false. Example: a new
                // alarm with id 0 gets id 42 back; 42 is not in the map, so created is true,
                // remove(0) changes nothing and the alarm is stored under 42.
                final boolean created = !alarms.containsKey(id);
                if (alarm.getId() != id) alarms.remove(alarm.getId());

                Timber.d("Alarm created/updated: id=%d", id);

                alarm.setId(id);
                alarms.put(id, alarm);

                bus.post(new AlarmEditedEvent(true, id, created));

                scheduleFromNow();
            }

            @Override
            protected void onFinished() {
                // Reports the alarm's current id and whether isValid fails.
                bus.post(new AlarmEditedEvent(false, alarm.getId(), !alarm.isValid()));
            }
        });
    }

    public void deleteAlarm(final int id) {
        if (!checkResumed()) return;

        spiceManager.execute(new DeleteAlarmCommand(id), new DefaultRequestListener(context) {
            @Override
            protected void onSuccess(Object result) {
                handleResponse((Void) result);
            }

            protected void handleResponse(Void result) {
                Timber.d("Alarm deleted: id=%d", id);

                alarms.remove(id);
                bus.post(new AlarmDeletedEvent(true, id));

                scheduleFromNow();
            }

            @Override
            protected void onFinished() {
                bus.post(new AlarmDeletedEvent(false, id));
            }
        });
    }

    public void deactivateAlarm(int id) {
        final Alarm alarm = getAlarm(id);
        if (alarm == null) {
            Timber.e("Requested deactivation for non-existent alarm id: %d", id);
            return;
        }

        // A repeating alarm stays active for its next occurrence; a one-time alarm is switched off
        // and saved straight away.
        if (!alarm.isRepeatable()) {
            // deactivate non-repeatable (a.k.a. one-time) alarm
            alarm.setActive(false);

            // now alarm data is persisted
            saveAlarms();
        }

        // Searching from this alarm's own next time rather than from now skips the alarm that just
        // fired.
        scheduleFrom(alarm.getNextAlarmTime());
    }

    public void scheduleFromNow() {
        scheduleFrom(System.currentTimeMillis());
    }

    public void scheduleFrom(long timestamp) {
        final Alarm alarm = findNearestAlarm(timestamp);

        // Both cancels run before the mode check, so with no upcoming alarm, or a mode other than
        // "gsm" or "voip", nothing stays scheduled.
        helper.cancelScheduled();
        helper.cancelPending();

        if (alarm != null) {
            final long nearestTimestamp = alarm.getNextAlarmTime();
            Timber.d("Nearest alarm nextAlarmTime calculated: %d, %s", nearestTimestamp, new Date(nearestTimestamp));

            final String alarmMode = settings.getTakeOffResponse().getAlarmMode();
            if ("gsm".equals(alarmMode)) {
                // "gsm" passes only the time to the helper, while "voip" passes the whole alarm.
                helper.scheduleAt(nearestTimestamp);
            } else
            if ("voip".equals(alarmMode)) {
                helper.schedule(alarm);
            }
        } else {
            Timber.d("No upcoming alarms yet.");
        }
    }

    /**
     * Returns the active alarm whose getNextAlarmTime is strictly after timestamp and lowest; null
     * if none. Example with timestamp 100 and next times 150, 120, 100: 150 is taken, 120 replaces
     * it, and 100 is neither skipped nor kept, so the result is the 120 alarm.
     */
    public Alarm findNearestAlarm(long timestamp) {
        Alarm alarm;
        Alarm nearestAlarm = null;

        long nextAlarmTime;
        long lowestTimestamp = Long.MAX_VALUE;

        for (Alarm value : alarms.values()) {
            alarm = value;

            if (!alarm.isActive()) continue;

            nextAlarmTime = alarm.getNextAlarmTime();
            if (nextAlarmTime < timestamp) continue;

            // favour alarms after current timestamp
            if (!(timestamp < nextAlarmTime && nextAlarmTime < lowestTimestamp)) {
                // A candidate that is not strictly between timestamp and the lowest so far is
                // discarded by restoring the current best before the assignment below.
                alarm = nearestAlarm;
                nextAlarmTime = lowestTimestamp;
            }

            nearestAlarm = alarm;
            lowestTimestamp = nextAlarmTime;
        }

        return nearestAlarm;
    }
}
