/*
 * Edits one alarm's time and repeat days and saves it through the presenter. The alarm passed to
 * start travels as an intent extra and is handed, possibly null, to presenter.init. The presenter
 * pushes values back through setAlarm and setLanguages. Time and day changes refresh a relative
 * "next call" label and a repeat summary. Pressing Done first makes sure RECORD_AUDIO is granted,
 * then asks the presenter to save; the presenter reports back through onAlarmActionInProgress,
 * onAlarmActionError or onAlarmEditSuccess.
 */
package com.brirelor.wakiex.presentation.activity.alarm;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.foundation.Dates;
import com.brirelor.wakiex.domain.model.Alarm;
import com.brirelor.wakiex.domain.model.datetime.WTime;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.presentation.activity.base.BasePresentedActivity;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.component.alarm.DaggerAlarmEditComponent;
import com.brirelor.wakiex.presentation.dagger.module.alarm.AlarmEditModule;
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs;
import com.brirelor.wakiex.presentation.foundation.TextUtils;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.presenter.alarm.IAlarmEditPresenter;
import com.brirelor.wakiex.presentation.ui.widget.alarm.WeekdaysToggleView;
import com.brirelor.wakiex.presentation.view.alarm.IAlarmEditView;

import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

public class AlarmEditActivity extends BasePresentedActivity<IAlarmEditPresenter> implements IAlarmEditView {

    @Inject AppPreferences appPreferences;

    @BindView(R.id.time_until_call) TextView timeUntilView;
    @BindView(R.id.timePicker) TimePicker timePicker;
    @BindView(R.id.repeatOnToggle) WeekdaysToggleView repeatOnToggle;
    @BindView(R.id.root) FrameLayout root;
    @BindView(R.id.repeat_info) TextView repeatInfoView;
    @BindView(R.id.language_info) TextView languageInfo;

    /**
     * True from onAlarmActionInProgress until onAlarmActionError, so a second Done tap can't start
     * another save while one is pending.
     */
    private boolean isActionInProgress;
    /**
     * The last microphone dialog shown, either the rationale or the settings prompt, kept so
     * onDestroy can dismiss it.
     */
    private AlertDialog microphoneDialog;

    public static void start(@NonNull Context context, @Nullable Alarm alarm) {
        final Intent intent = new Intent(context, AlarmEditActivity.class);
        // A null alarm is stored as a null extra, so onCreate reads null back and setAlarm falls
        // back to its defaults.
        intent.putExtra("ARG_ALARM", (Parcelable) alarm);

        context.startActivity(intent);
    }

    @Override
    protected boolean isShowTalkRequests() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_edit);
        getSupportActionBar().setTitle(R.string.alarm_edit_screen_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Follows the device's 12/24-hour setting, not a fixed format.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(this));
        // Listeners are attached before presenter.init, so values the presenter sets through
        // setAlarm also refresh the labels whenever the widgets fire these callbacks.
        timePicker.setOnTimeChangedListener((timePicker, hourOfDay, minuteOfHour) -> updateUntilCallText());
        repeatOnToggle.setOnCheckedDaysChangeListener(checkedDays -> {
            updateUntilCallText();
            updateRepeatInfoText();
        });

        final Alarm alarm = getIntent().getParcelableExtra("ARG_ALARM");
        presenter.init(this, this, alarm);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                // While a save is pending the tap is consumed but ignored.
                if (!isActionInProgress) {
                    checkMicPermissions();
                }
                return true;
            case android.R.id.home:
                // The action bar's up arrow behaves exactly like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void setupComponent(AppComponent parentComponent) {
        DaggerAlarmEditComponent.builder()
                .appComponent(parentComponent)
                .alarmEditModule(new AlarmEditModule())
                .build()
                .inject(this);
    }

    @Override
    protected void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Also locks the picker and the weekday toggle, so the alarm can't change while the base
        // class shows the updating state.
        timePicker.setEnabled(enabled);
        repeatOnToggle.setEnabled(enabled);
    }

    private void updateUntilCallText() {
        // Dates turns the picked hour, minute and checked days into the alarm's next trigger
        // instant in epoch milliseconds, and getRelativeTimeSpanString then phrases it against the
        // current time, for example "in 3 hours".
        final long nextAlarmTime = Dates.calculateNextAlarmTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute(),
                repeatOnToggle.getCheckedDays());

        final CharSequence callAt = DateUtils.getRelativeTimeSpanString(nextAlarmTime);
        timeUntilView.setText(callAt);
    }

    private void updateRepeatInfoText() {
        final String daysSelectedText = com.brirelor.wakiex.presentation.foundation.DateUtils.formatDaysCollection(this,
                new HashSet<>(repeatOnToggle.getCheckedDays()), false);
        repeatInfoView.setText(capitalizeFirstLetter(daysSelectedText));
    }

    private String capitalizeFirstLetter(String input) {
        // Null passes straight through; only the first character is upper-cased, so "mon, tue"
        // becomes "Mon, tue".
        if (input == null) return null;

        StringBuilder sb = new StringBuilder(input);
        sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on each resume because the relative text goes stale while the screen is in
        // the background.
        updateUntilCallText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();

        if (microphoneDialog != null) {
            // Dismissing here keeps a dialog from outliving its activity window.
            microphoneDialog.dismiss();
        }
    }

    private Alarm getAlarm() {
        // Built only from the current widget values, always with true as the third argument.
        return new Alarm(
                new WTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute()),
                repeatOnToggle.getCheckedDays(),
                true
                );
    }

    @Override
    public void setAlarm(Alarm alarm) {
        // With no alarm the picker starts at 8:15 and the toggle receives null days.
        timePicker.setCurrentHour(alarm == null ? 8 : alarm.getTime().hour);
        timePicker.setCurrentMinute(alarm == null ? 15 : alarm.getTime().minute);
        repeatOnToggle.setCheckedDays(alarm == null ? null : alarm.getRepeatOn());
    }

    @Override
    public void onAlarmActionInProgress() {
        setUpdating(true);
        // Set after setUpdating so the Done guard in onOptionsItemSelected blocks further taps.
        isActionInProgress = true;
    }

    @Override
    public void onAlarmActionError() {
        setUpdating(false);
        // Clearing the flag lets the user press Done again after a failed save.
        isActionInProgress = false;
    }

    @Override
    public void setLanguages(List<UserLanguage> languages) {
        languageInfo.setText(TextUtils.getWakeupCallerSpeakLanguagesText(this, languages));
    }

    @Override
    public void onAlarmEditSuccess() {
        // RESULT_OK tells a caller that started this screen for a result that the alarm was saved.
        setResult(RESULT_OK);
        finish();
    }

    public void checkMicPermissions() {
        // Before Android M, permissions are granted at install time, so the save goes ahead
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // When the system says a rationale is due, the dialog explains the microphone
                // first and its button then fires the same request as the direct branch. Request
                // code 23 is what onRequestPermissionsResult matches on. The lambda returns
                // Unit.INSTANCE because the dialog takes a Kotlin function.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    microphoneDialog = PermissionDialogs.INSTANCE.showMicrophoneDialog(this, (dialog, which) -> {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 23);

                        return Unit.INSTANCE;
                    });
                } else {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 23);
                }
            } else {
                onPermissionsGranted();
            }
        } else {
            onPermissionsGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 23: {
                Timber.d("PERMISSION RESULT");
                // An empty grantResults array means the request was interrupted, and it is treated
                // like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("PERMISSION GRANTED");
                    onPermissionsGranted();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    microphoneDialog = PermissionDialogs.INSTANCE.showMicrophoneDialog(this, (dialog, which) -> {
                        final Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        return Unit.INSTANCE;
                    });
                }
            } break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } break;
        }
    }

    private void onPermissionsGranted() {
        // Saving happens only here, so no alarm is saved unless the microphone permission is held.
        presenter.saveAlarm(getAlarm(), false);
    }
}
