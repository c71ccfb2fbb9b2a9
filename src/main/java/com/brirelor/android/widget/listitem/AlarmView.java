/*
 * Shows one alarm as a list row with its time, AM/PM marker, optional safety-alarm offset, repeat
 * days and an active switch. setAlarm fills the views and styles them through setActive. Flipping
 * the switch reaches toggleActive through ActiveCheckedListener, which sends an updated Alarm to
 * AlarmsController, tells the optional OnAlarmActiveChangeListener and logs to Analytics. Views
 * and injected fields are set only in onFinishInflate, so setAlarm must not run before inflation
 * completes.
 */
package com.brirelor.android.widget.listitem;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirelor.android.R;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.controllers.AlarmsController;
import com.brirelor.android.model.alarms.Alarm;
import com.brirelor.android.model.date.WTime;
import com.brirelor.android.util.Dates;

import javax.inject.Inject;

public class AlarmView extends RelativeLayout {

    /**
     * Field initializers run after the RelativeLayout constructor, so getContext() is already
     * available here; the 12/24-hour choice is fixed for the life of this view.
     */
    private final boolean is24Hour = DateFormat.is24HourFormat(getContext());

    @Inject AlarmsController controller;
    @Inject Analytics analytics;
    private Alarm alarm;
    private OnAlarmActiveChangeListener activeChangeListener;

    TextView timeView;
    Space amPmSpacing;
    TextView amPmView;
    TextView safetyTimeView;
    TextView safetyTimeDisabledView;
    Switch activeSwitch;
    TextView repeatOnDaysView;

    public AlarmView(Context context) {
        super(context);
    }

    public AlarmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlarmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            // Injection comes before view binding, and both happen before amPmView is used; in the
            // layout editor neither runs, so all these fields stay null.
            BrirelorApp.getInstance().injectObject(this);
            ButterKnife.inject(this);

            amPmView.setVisibility(is24Hour ? GONE : VISIBLE);
        }
    }

    // Called when the active switch is toggled
    void toggleActive(boolean active) {
        // setAlarm calls activeSwitch.setChecked with the alarm's own state, so this check turns
        // that programmatic change into a no-op instead of a redundant update, callback and
        // analytics event.
        if (active != alarm.isActive()) {
            setActive(active);

            // The controller receives a new Alarm built from the current one with the new flag,
            // and the view's own alarm is updated only afterwards.
            Alarm alarmDiff = new Alarm(alarm);
            alarmDiff.setActive(active);
            controller.updateAlarm(alarmDiff);
            alarm.setActive(active);

            // notify the callback listener
            if (activeChangeListener != null) {
                activeChangeListener.onActiveChanged(this, active);
            }

            // log it
            analytics.trackAlarms(active ? "enable" : "disable");
        }
    }

    public void setActive(boolean active) {
        Resources r = getResources();
        timeView.setEnabled(active);
        // getDimension returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled a
        // second time.
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, active ? r.getDimension(R.dimen.big_time)
                : r.getDimension(R.dimen.big_time_small));
        amPmView.setEnabled(active);
        amPmSpacing.setVisibility(active ? VISIBLE : GONE);
        safetyTimeView.setVisibility(active ? VISIBLE : GONE);
        // Exactly one of the two safety views is visible at a time, and both hold the same text.
        safetyTimeDisabledView.setVisibility(active ? GONE : VISIBLE);
        repeatOnDaysView.setEnabled(active);
    }

    public Alarm getAlarm() {
        return alarm;
    }

    public void setAlarm(Alarm alarm) {
        this.alarm = alarm;

        WTime wTime = alarm.getTime();
        timeView.setText(wTime.format(is24Hour));
        amPmView.setText(wTime.getAmPmString());

        String safetyTimeString = null;
        int safetyAlarmMinutes = alarm.getSafetyAlarm();
        // Zero means there is no safety alarm, so both safety views get null text and show
        // nothing. Otherwise, for example, 7:50 with 20 minutes gives minute 70, and
        // normalize(true) is then called on it before it is formatted with a leading plus sign.
        if (safetyAlarmMinutes != 0) {
            WTime safetyTime = new WTime(wTime);
            safetyTime.minute += safetyAlarmMinutes;
            safetyTime.normalize(true);
            boolean amPm = getResources().getBoolean(R.bool.am_pm);
            String safetyTimeFormat = safetyTime.format(is24Hour, amPm);
            safetyTimeString = "+" + safetyTimeFormat;
        }
        safetyTimeView.setText(safetyTimeString);
        safetyTimeDisabledView.setText(safetyTimeString);

        activeSwitch.setChecked(alarm.isActive());
        repeatOnDaysView.setText(Dates.formatRepeatDays(getContext(), alarm.getRepeatOn()));

        setActive(alarm.isActive());
    }

    public void setOnActiveChangeListener(OnAlarmActiveChangeListener activeChangeListener) {
        this.activeChangeListener = activeChangeListener;
    }
}
