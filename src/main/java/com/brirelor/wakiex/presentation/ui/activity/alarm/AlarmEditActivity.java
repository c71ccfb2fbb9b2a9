/*
 * Edit screen for a single alarm, driven by a presenter built through Dagger. Each change in the
 * time picker or weekday toggle goes to the presenter through alarmChanged and refreshes a
 * relative "time until" label. The presenter fills the form through init and shows progress
 * through setIsInProgress. On Done it asks the view to check the microphone permission, and only a
 * granted permission leads to saveAlarm. finish(saved) closes the screen, with RESULT_OK when
 * saved; a denial where the system would show no rationale opens a dialog pointing to the app's
 * system settings.
 */
package com.brirelor.wakiex.presentation.ui.activity.alarm;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.foundation.Dates;
import com.brirelor.wakiex.domain.model.Alarm;
import com.brirelor.wakiex.domain.model.datetime.WTime;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.presentation.dagger.component.alarm.DaggerAlarmEditComponent;
import com.brirelor.wakiex.presentation.dagger.module.alarm.AlarmEditModule;
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs;
import com.brirelor.wakiex.presentation.foundation.TextUtils;
import com.brirelor.wakiex.presentation.mvp.contract.alarm.AlarmEditContract.IAlarmEditPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.alarm.AlarmEditContract.IAlarmEditView;
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity;
import com.brirelor.wakiex.presentation.ui.widget.alarm.WeekdaysToggleView;

import java.util.List;

import kotlin.Unit;

public final class AlarmEditActivity extends BaseActivity<IAlarmEditView, IAlarmEditPresenter>
        implements IAlarmEditView {
    /**
     * Kept so that onDestroy can dismiss the dialog and avoid leaking its window when the activity
     * goes away while the dialog is open.
     */
    public AlertDialog permissionDialog;
    private TextView timeUntilView;
    private TimePicker timePicker;
    private WeekdaysToggleView repeatOnToggle;
    private TextView repeatInfoView;
    private TextView languageInfo;

    /**
     * Disables both inputs while the presenter works, so no new alarmChanged calls arrive during
     * the operation.
     */
    @Override
    public final void setIsInProgress(boolean isInProgress) {
        setUpdating(isInProgress);
        getTimePicker().setEnabled(!isInProgress);
        getRepeatOnToggle().setEnabled(!isInProgress);
    }

    public final WeekdaysToggleView getRepeatOnToggle() {
        return repeatOnToggle;
    }

    public final TimePicker getTimePicker() {
        return timePicker;
    }

    /**
     * Reads the picker hour and minute and the checked weekdays, and hands them to the presenter
     * together; nothing is sent when no presenter is attached.
     */
    public final void collectFormValues() {
        final IAlarmEditPresenter alarmEditPresenter = getPresenter();

        if (alarmEditPresenter != null) {
            WTime time = new WTime(getTimePicker().getCurrentHour(), getTimePicker().getCurrentMinute());
            List<Integer> repeatOnDays = getRepeatOnToggle().getCheckedDays();

            alarmEditPresenter.alarmChanged(time, repeatOnDays);
        }
    }

    /**
     * The save sends the time and days last passed to the presenter through alarmChanged.
     */
    public final void saveAlarm() {
        final IAlarmEditPresenter alarmEditPresenter = getPresenter();

        if (alarmEditPresenter != null) {
            alarmEditPresenter.saveAlarm();
        }
    }

    /**
     * Works from the widgets' current values and not from the presenter, so the label matches what
     * is on screen even before the presenter is updated.
     */
    public final void updateTimeUntilLabel() {
        Number currentHour = getTimePicker().getCurrentHour();
        int hour = currentHour.intValue();

        Number currentMinute = getTimePicker().getCurrentMinute();
        int minute = currentMinute.intValue();

        // With no repeat days an alarm time already passed today moves to tomorrow; with repeat
        // days it moves to the next of them still ahead.
        long nextAlarmTime = Dates.INSTANCE.calculateNextAlarmTime(hour, minute, getRepeatOnToggle().getCheckedDays());

        // Formats the absolute next ring time as a span counted from the current moment.
        CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(nextAlarmTime);

        timeUntilView.setText(relativeTime);
    }

    @Override
    public final IAlarmEditPresenter initializePresenter() {
        // Without an ARG_ALARM extra a new Alarm at 08:15 is edited; the chosen alarm goes into
        // AlarmEditModule, so the built presenter starts from it.
        Alarm parcelableExtra = (Alarm) getIntent().getParcelableExtra("ARG_ALARM");
        Alarm alarm = parcelableExtra == null ? new Alarm(new WTime(8, 15), null, true) : parcelableExtra;
        return DaggerAlarmEditComponent.builder()
                .appComponent(getAppComponent())
                .alarmEditModule(new AlarmEditModule(alarm))
                .build()
                .getPresenter();
    }

    @Override
    public final IAlarmEditView provideView() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_edit);
        timeUntilView = findViewById(R.id.time_until_call);
        timePicker = findViewById(R.id.timePicker);
        repeatOnToggle = findViewById(R.id.repeatOnToggle);
        repeatInfoView = findViewById(R.id.repeat_info);
        languageInfo = findViewById(R.id.language_info);

        // The action bar is used without a null check, so the activity's theme must supply one.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.alarm_edit_screen_title);

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        // Each user edit first pushes the new values to the presenter and then recomputes the
        // label.
        getTimePicker().setOnTimeChangedListener((picker, hourOfDay, minute) -> {
            collectFormValues();
            updateTimeUntilLabel();
        });
        getRepeatOnToggle().setOnCheckedDaysChangeListener(checkedDays -> {
            collectFormValues();
            updateTimeUntilLabel();
            // The listener is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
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

        AlertDialog dialog = permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_done) {
            final IAlarmEditPresenter alarmEditPresenter = getPresenter();

            if (alarmEditPresenter != null) {
                // The presenter asks back through checkMicPermissions; a granted permission
                // saves.
                alarmEditPresenter.saveAlarmClicked();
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
        // 23 is the code that checkMicPermissions passes to requestPermissions; any other code
        // goes to the superclass.
        if (requestCode == 23) {
            int[] results = grantResults;

            // An empty result array, which happens when the request is interrupted, counts as a
            // denial. On denial the alarm is not saved, and the settings dialog is shown only
            // when the system would show no rationale (the user chose not to be asked again).
            if (results.length == 0 || results[0] != 0) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    this.permissionDialog = PermissionDialogs.INSTANCE.showMicrophoneDialog(this, null, (dialog, which) -> {
                        // Opens this app's system details page, addressed by a package: URI built
                        // from getPackageName(), where the user can grant the microphone.
                        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        return Unit.INSTANCE;
                    });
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
        // The label is relative to the current time, so it goes stale while the screen is hidden
        // and is recomputed each time the screen resumes.
        updateTimeUntilLabel();
    }

    @Override
    public final void init(WTime time, List<Integer> days, List<UserLanguage> languages) {
        // Fills the form from the presenter's values and the spoken-language text, then refreshes
        // the label for the loaded time and days.
        getTimePicker().setCurrentHour(time.hour);
        getTimePicker().setCurrentMinute(time.minute);
        getRepeatOnToggle().setCheckedDays(days);
        languageInfo.setText(TextUtils.getWakeupCallerSpeakLanguagesText(this, languages));
        updateTimeUntilLabel();
    }

    /**
     * A result of PERMISSION_GRANTED saves. Request code 23 must match the code checked in
     * onRequestPermissionsResult.
     */
    @Override
    public final void checkMicPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 23);
        } else {
            saveAlarm();
        }
    }

    @Override
    public final void finish(boolean saved) {
        // When nothing was saved no result is set, so the caller receives the platform's default
        // canceled result.
        if (saved) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
