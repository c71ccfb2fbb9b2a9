/*
 * Loads the alarm whose id arrives in the intent extra, defaulting to 0, and copies its time,
 * safety setting and repeat days into the widgets. A label showing the time until the alarm is
 * kept current as those widgets change. Done builds a new Alarm from the widgets for
 * AlarmsController.updateAlarm, while discard deletes a valid alarm or simply closes. Both actions
 * set the loading state, which onAlarmEdited and onAlarmDeleted clear. The controller is given
 * this activity in onResume and released in onPause. A one-time hint about repeating days waits
 * for the first layout pass.
 */
package com.brirelor.android.ui;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.controllers.AlarmsController;
import com.brirelor.android.events.AlarmDeletedEvent;
import com.brirelor.android.events.AlarmEditedEvent;
import com.brirelor.android.model.alarms.Alarm;
import com.brirelor.android.model.date.WTime;
import com.brirelor.android.util.Dates;
import com.brirelor.android.util.HintBubbleUtil;
import com.brirelor.android.util.Versions;
import com.brirelor.android.widget.DoneDiscardBar;
import com.brirelor.android.widget.WeekdaysToggleView;
import com.brirelor.android.widget.adapter.SafetyAlarmAdapter;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Edits one alarm. Done saves it through the controller, and discard deletes or just closes. After
 * a save or delete the screen finishes only when the controller's successful result event arrives.
 */
public class AlarmEditActivity extends BaseActivity {

    /**
     * startForResult puts no extra, so the screen then loads id 0.
     */
    private static final String EXTRA_ALARM_ID = "com.brirelor.android.extra.ALARM_ID";

    @Inject
    AlarmsController controller;
    @Inject
    GlobalPreferences globalPrefs;

    TextView timeUntilView;
    TimePicker timePicker;
    Spinner safetySpinner;
    WeekdaysToggleView repeatOnToggle;
    FrameLayout root;

    private SafetyAlarmAdapter safetyAdapter;
    /**
     * Set by bindAlarm. buildAlarm copies its id, so an update targets the same alarm.
     */
    private Alarm currentAlarm;
    /**
     * Stays false until the first global layout, because placing the hint needs measured view
     * positions.
     */
    boolean layoutReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130968576);
        initDoneDiscardBar();

        // Follows the device's 12- or 24-hour setting.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(this));

        safetyAdapter = new SafetyAlarmAdapter(this);
        safetySpinner.setAdapter(safetyAdapter);

        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                updateTimeUntil();
            }
        });
        repeatOnToggle.setOnCheckedDaysChangeListener(new WeekdaysToggleView.OnCheckedDaysChangeListener() {
            @Override
            public void onCheckedDaysChanged(WeekdaysToggleView view, List<Integer> checkedDays) {
                updateTimeUntil();
                // A day change before layout only updates the label. The layout listener then
                // shows the hint once.
                if (layoutReady) {
                    showSafetyHintIfNeeded();
                }
            }
        });
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                layoutReady = true;
                if (Versions.isApiLevelAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
                    // The listener removes itself, so it runs only once. JELLY_BEAN and later use
                    // the current method name, and older levels use the deprecated one.
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                showSafetyHintIfNeeded();
            }
        });

        final int alarmId = getIntent().getIntExtra(EXTRA_ALARM_ID, 0);
        final Alarm alarm = controller.getAlarm(alarmId);
        // No alarm exists for this id, so the screen logs it and finishes. The return keeps the
        // later steps from binding a null alarm.
        if (alarm == null) {
            Timber.e(new IllegalArgumentException("Null-alarm for id=" + alarmId), null);
            finish();
            return;
        }

        bindAlarm(alarm);

        // Id 0 keeps the bar's default discard text, and every other id gets the alternate label.
        if (alarmId != 0) {
            getDoneDiscardBar().setDiscardText(getString(2131689612));
        }

        getDoneDiscardBar().setOnDiscardDoneBarClickListener(new DoneDiscardBar.OnDiscardDoneBarClickListener() {
            @Override
            public void onDoneClicked(DoneDiscardBar bar) {
                // buildAlarm reads the widgets at click time, so the latest edits are sent.
                controller.updateAlarm(buildAlarm());
                setLoading(true);
            }

            @Override
            public void onDiscardClicked(DoneDiscardBar bar) {
                // Uses the alarm as loaded, not the edited one. An invalid alarm has nothing
                // stored to delete, so the screen just closes.
                if (!alarm.isValid()) {
                    finish();
                } else {
                    controller.deleteAlarm(alarm.getId());
                    setLoading(true);
                }
            }
        });
    }

    final void showSafetyHintIfNeeded() {
        // The hint shows at most once. It needs at least one checked day, and the flag is saved
        // before the hint is displayed.
        if (!repeatOnToggle.getCheckedDays().isEmpty() && !globalPrefs.wasRecurringAlarmHintShown()) {
            globalPrefs.setRecurringAlarmHintShown();
            Rect rect = new Rect();
            repeatOnToggle.getDrawingRect(rect);
            // The toggle's drawing rect starts in its own coordinates. Offsetting it into root's
            // coordinates makes rect.bottom the toggle's lower edge within root, where the hint is
            // anchored.
            root.offsetDescendantRectToMyCoords(repeatOnToggle, rect);
            HintBubbleUtil.showHint(getString(2131689515), root, rect.bottom, true);
        }
    }

    @Override
    protected void onLoadingChanged(boolean enabled) {
        super.onLoadingChanged(enabled);

        timePicker.setEnabled(enabled);
        safetySpinner.setEnabled(enabled);
        repeatOnToggle.setEnabled(enabled);
    }

    final void updateTimeUntil() {
        // The next occurrence of the chosen hour, minute and days becomes a phrase relative to
        // now. For example, at 06:00 an 08:15 alarm with no days reads as roughly two hours ahead.
        final CharSequence timeUntil = DateUtils.getRelativeTimeSpanString(
                Dates.getNextOccurrence(
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute(),
                        repeatOnToggle.getCheckedDays()
                )
        );
        timeUntilView.setText(timeUntil);
    }

    @Override
    protected void onResume() {
        super.onResume();

        controller.onResume(this, spice);

        // Time passes while the screen is paused, so the label is recomputed when it returns.
        updateTimeUntil();
    }

    @Override
    protected void onPause() {
        // Released before super.onPause, mirroring onResume, which registers it after
        // super.onResume.
        controller.onPause(this);

        super.onPause();
    }

    private void bindAlarm(Alarm alarm) {
        this.currentAlarm = alarm;

        // An invalid alarm, such as a new one, starts at 08:15.
        timePicker.setCurrentHour(alarm.isValid() ? alarm.getTime().hour : 8);
        timePicker.setCurrentMinute(alarm.isValid() ? alarm.getTime().minute : 15);
        safetySpinner.setSelection(safetyAdapter.positionOf(alarm.getSafetyAlarm()));
        repeatOnToggle.setCheckedDays(alarm.getRepeatOn());
    }

    final Alarm buildAlarm() {
        // A fresh object leaves currentAlarm untouched. Every saved alarm is marked active.
        final Alarm alarm = new Alarm();
        alarm.setId(currentAlarm.getId());
        alarm.setTime(new WTime(
                timePicker.getCurrentHour(),
                timePicker.getCurrentMinute()
        ));
        alarm.setRepeatOn(repeatOnToggle.getCheckedDays());
        // The cast relies on the spinner items being Integer safety values.
        alarm.setSafetyAlarm((Integer) safetySpinner.getSelectedItem());
        alarm.setActive(true);
        return alarm;
    }

    @Subscribe
    public void onAlarmEdited(AlarmEditedEvent event) {
        setLoading(false);

        // Loading is cleared for every event. Only successful results track, show the toast and
        // finish.
        if (event.success) {
            // event.active chooses between add and edit tracking. The alarm is read again from the
            // controller and may be null, so both checks guard against that.
            if (event.active) {
                analytics.trackAlarms("add");
                final Alarm alarm = controller.getAlarm(event.alarmId);
                if ((alarm != null) && alarm.isRepeatable()) {
                    analytics.trackAlarms("add_with_repeater");
                }
                if ((alarm != null) && alarm.getSafetyAlarm() > 0) {
                    analytics.trackAlarms("add_with_safety");
                }
            } else {
                analytics.trackAlarms("edit");
            }
            Toast.makeText(this, 2131689638, Toast.LENGTH_SHORT).show();
            // RESULT_OK goes back to a caller that used startForResult, with request code 301. A
            // deletion sets no result.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Subscribe
    public void onAlarmDeleted(AlarmDeletedEvent event) {
        setLoading(false);

        if (event.success) {
            analytics.trackAlarms("remove");
            Toast.makeText(this, 2131689638, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public static void start(Context context, int alarmId) {
        final Intent intent = new Intent(context, AlarmEditActivity.class);
        intent.putExtra(EXTRA_ALARM_ID, alarmId);
        context.startActivity(intent);
    }

    public static void startForResult(Fragment fragment) {
        // No alarm id is put in, so the screen loads id 0, and the result comes back to the
        // fragment under request code 301.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), AlarmEditActivity.class), 301);
    }
}
