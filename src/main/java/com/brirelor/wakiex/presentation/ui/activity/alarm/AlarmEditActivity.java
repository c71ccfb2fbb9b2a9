package com.brirelor.wakiex.presentation.ui.activity.alarm;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.Alarm;
import com.brirelor.wakiex.domain.model.datetime.WDateTime;
import com.brirelor.wakiex.domain.model.datetime.WTime;
import com.brirelor.wakiex.presentation.ui.widget.alarm.WeekdaysToggleView;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.AlarmEditActivityCompanion;
import unnamed.AlarmEditModule;
import unnamed.AlarmEditPresenter;
import unnamed.AlarmEditPresenterFactory;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import unnamed.AppComponentProvider;
import unnamed.BaseToolbarActivity;
import unnamed.ClubMembershipCompanion;
import unnamed.DialogHandle;
import unnamed.MediaEventUtils;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import unnamed.PermissionDialogCallback;
import unnamed.ProgressDialog2;
import unnamed.RequestExecutor;
import unnamed.SaveAlarmCallback;
import unnamed.TimeChangeListener;
import unnamed.WeakScopedLazy;
import unnamed.WeekUtils;
import kotlin.reflect.KProperty;
import dagger.internal.DoubleCheck;
import unnamed.ow0;
import kotlin.jvm.internal.PropertyReference1Impl;
import androidx.appcompat.app.ActionBar;

/**
 * Edits an alarm's time and repeat days. Saving requires RECORD_AUDIO to be granted first, and
 * then goes through the presenter.
 */
public final class AlarmEditActivity extends BaseToolbarActivity {
    /**
     * The getters look up entries by position: 0 is the time-until label, 1 the picker and 2 the
     * repeat toggle. Reordering this array breaks those lookups.
     */
    public static final KProperty[] viewProperties = {new PropertyReference1Impl(AlarmEditActivity.class, "timeUntilView",
            "getTimeUntilView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(AlarmEditActivity.class, "timePicker", "getTimePicker()Landroid/widget/TimePicker;", 0),
            new PropertyReference1Impl(AlarmEditActivity.class, "repeatOnToggle",
            "getRepeatOnToggle()Lcom/brirelor/wakiex/presentation/ui/widget/alarm/WeekdaysToggleView;", 0),
            new PropertyReference1Impl(AlarmEditActivity.class, "repeatInfoView", "getRepeatInfoView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(AlarmEditActivity.class, "languageInfo", "getLanguageInfo()Landroid/widget/TextView;", 0)};
    public static final AlarmEditActivityCompanion Companion = new AlarmEditActivityCompanion(3);
    public DialogHandle permissionDialog2;
    public final WeakScopedLazy timeUntilView =
            MediaEventUtils.activityFactory(this, R.id.time_until_call);
    public final WeakScopedLazy timePicker =
            MediaEventUtils.activityFactory(this, R.id.timePicker);
    public final WeakScopedLazy repeatOnToggle =
            MediaEventUtils.activityFactory(this, R.id.repeatOnToggle);
    public final WeakScopedLazy repeatInfoView =
            MediaEventUtils.activityFactory(this, R.id.repeat_info);
    public final WeakScopedLazy languageInfo =
            MediaEventUtils.activityFactory(this, R.id.language_info);

    @Override
    public final void onProgressChanged(boolean show) {
        getTimePicker().setEnabled(show);
        getRepeatOnToggle().setEnabled(show);
    }

    public final WeekdaysToggleView getRepeatOnToggle() {
        KProperty d = AlarmEditActivity.viewProperties[2];

        return (WeekdaysToggleView) repeatOnToggle.resolveFor(d, this);
    }

    public final TimePicker getTimePicker() {
        KProperty d = AlarmEditActivity.viewProperties[1];

        return (TimePicker) timePicker.resolveFor(d, this);
    }

    /**
     * Copies the picker and toggle into the presenter. TimePicker reports the hour as 0–23 in both
     * 12- and 24-hour modes. Does nothing when no presenter is attached.
     */
    public final void collectFormValues() {
        final AlarmEditPresenter alarmEditPresenter = (AlarmEditPresenter) getPresenter().presenter;

        if (alarmEditPresenter != null) {
            Number currentHour = getTimePicker().getCurrentHour();
            int hour = currentHour.intValue();

            Number currentMinute = getTimePicker().getCurrentMinute();
            int minute = currentMinute.intValue();

            WTime time = new WTime(hour, minute);
            List<Integer> repeatOnDays = getRepeatOnToggle().getCheckedDays();

            alarmEditPresenter.time = time;
            alarmEditPresenter.repeatOnDays = repeatOnDays;
        }
    }

    /**
     * The save sends the time and days last stored on the presenter, not the values read live from
     * the picker. The isSaving flag is set before subscribing, so repeated taps while a save is
     * pending start no second request.
     */
    public final void saveAlarm() {
        final AlarmEditPresenter alarmEditPresenter = (AlarmEditPresenter) getPresenter().presenter;

        if (alarmEditPresenter != null && !alarmEditPresenter.isSaving) {
            alarmEditPresenter.isSaving = true;
            BaseToolbarActivity view = (AlarmEditActivity) alarmEditPresenter.value;
            if (view != null) {
                view.showProgress(true);
            }
            RequestExecutor.subscribe(
                    alarmEditPresenter.saveAlarmUseCase.execute(
                            new Alarm(alarmEditPresenter.time, alarmEditPresenter.repeatOnDays, true)),
                    new SaveAlarmCallback(alarmEditPresenter, 0),
                    new SaveAlarmCallback(alarmEditPresenter, 1),
                    null, false, false, false, 124);
        }
    }

    /**
     * Shows how long until the alarm next fires. With no repeat days, at 09:00 an 08:15 alarm has
     * already passed today, so it moves to tomorrow and the label reads about 23 hours.
     */
    public final void updateTimeUntilLabel() {
        Number currentHour = getTimePicker().getCurrentHour();
        int hour = currentHour.intValue();

        Number currentMinute = getTimePicker().getCurrentMinute();
        int minute = currentMinute.intValue();

        Collection repeatOnDays = getRepeatOnToggle().getCheckedDays();
        HashSet daySet = WeekUtils.daySet;

        Time alarmTime = new WTime(hour, minute);
        Time now = new WDateTime();
        // A null or empty day set means a one-shot alarm.
        if (repeatOnDays != null && !repeatOnDays.isEmpty()) {
            int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            // Walk forward day by day until a repeat day whose alarm time is still ahead.
            for (int offset = 0; offset < WeekUtils.dayCount; offset++) {
                if (repeatOnDays.contains(WeekUtils.shiftDay(today, offset))) {
                    // Normalizing before comparing rolls an out-of-range monthDay into the next
                    // month, e.g. day 32 of a 31-day month becomes the 1st.
                    alarmTime.normalize(true);
                    if (now.before(alarmTime)) {
                        break;
                    }
                }
                // Advances one day on every pass, whether or not that day matched, so the date
                // stays in step with offset.
                alarmTime.monthDay++;
            }
        } else if (!now.before(alarmTime)) {
            alarmTime.monthDay++;
            alarmTime.normalize(true);
        }

        CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(alarmTime.toMillis(false));

        KProperty d = AlarmEditActivity.viewProperties[0];

        ((TextView) timeUntilView.resolveFor(d, this)).setText(relativeTime);
    }

    @Override
    public final MvpPresenter createPresenter() {
        Alarm parcelableExtra = (Alarm) getIntent().getParcelableExtra("ARG_ALARM");
        // Without an ARG_ALARM extra, editing starts from a one-shot alarm at 08:15 with null
        // repeat days.
        Alarm alarm = parcelableExtra == null ? new Alarm(new WTime(8, 15), null, true) : parcelableExtra;
        AppComponent appComponent = MiscUtils.getAppComponent(this);
        AlarmEditModule module = new AlarmEditModule(3, alarm);
        AppComponentProvider firstProvider = new AppComponentProvider(appComponent, 23);
        AppComponentProvider secondProvider = new AppComponentProvider(appComponent, 22);
        return (AlarmEditPresenter) ((DoubleCheck) DoubleCheck.provider(
                new AlarmEditPresenterFactory(module, firstProvider, secondProvider, 0))).get();
    }

    @Override
    public final Object getPresenterKey() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_edit);

        ActionBar supportActionBar0 = getSupportActionBar();
        supportActionBar0.setTitle(R.string.alarm_edit_screen_title);

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        getTimePicker().setOnTimeChangedListener(new TimeChangeListener(this));
        ActionDispatcher updateTimeUntilAction = new ActionDispatcher(3, this);
        getRepeatOnToggle().setOnCheckedDaysChangeListener(updateTimeUntilAction);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_done, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Dismissed here so the dialog does not outlive the destroyed activity's window.
        ProgressDialog2 dialog = permissionDialog2;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_done) {
            final AlarmEditPresenter alarmEditPresenter = (AlarmEditPresenter) getPresenter().presenter;

            if (alarmEditPresenter != null) {
                // The check runs on the presenter's attached view. If none is attached, nothing
                // happens, but the item still counts as handled.
                AlarmEditActivity activity = (AlarmEditActivity) alarmEditPresenter.value;

                if (activity != null) {
                    AlarmEditActivity activity1 = activity;

                    // A result of 0 means granted. Request code 23 must match the code checked in
                    // onRequestPermissionsResult.
                    int permissionCheck = ow0.f(activity1, "android.permission.RECORD_AUDIO");

                    if (permissionCheck != 0) {
                        String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};

                        activity.requestPermissions(permissions, 23);
                    } else {
                        activity.saveAlarm();
                    }
                }
            }
            return true;
        } else if (id == 16908332) {
            // android.R.id.home
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 23) {
            int[] results = grantResults;

            // An empty result array, which happens when the request is interrupted, counts as a
            // denial. On denial the alarm is not saved, and the dialog is shown only when ow0.Q
            // returns false.
            if (results.length == 0 || results[0] != 0) {
                if (!ow0.Q(this, "android.permission.RECORD_AUDIO")) {
                    this.permissionDialog2 = ClubMembershipCompanion.showPermissionDialog(this,
                            new PermissionDialogCallback(0, this));
                }
            } else {
                saveAlarm();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recomputed on every resume because the relative text goes stale while the screen is
        // paused.
        updateTimeUntilLabel();
    }
}
