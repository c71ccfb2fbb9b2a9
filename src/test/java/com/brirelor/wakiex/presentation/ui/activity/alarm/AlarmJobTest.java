package com.brirelor.wakiex.presentation.ui.activity.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import backend.Backend;
import android.Manifest;
import android.widget.TimePicker;

import org.robolectric.RuntimeEnvironment;

/** Alarms: the alarm editor (as the new-topic screen opens it, with no alarm yet) saves the alarm in the backend. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobTest {
    private static Backend backend;
    private static String ann;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("alarm");
        ann = AppRun.signedUp(backend, "Ann", "female");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void aPersonSetsTheirAlarm() throws Exception {
        MainActivity main = AppRun.signedIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AlarmEditActivity edit = Robolectric.buildActivity(AlarmEditActivity.class, new Intent(main, AlarmEditActivity.class)).setup().get();
        TimePicker picker = (TimePicker) Views.shownView(edit, R.id.timePicker);
        picker.setHour(6);
        picker.setMinute(45);
        Shadows.shadowOf(edit).clickMenuItem(R.id.action_done);
        AppRun.waitFor("the alarm at 06:45 in the backend", () -> backend.stored(ann, "alarm").contains("06:45"));
        AppRun.waitFor("the editor to close", edit::isFinishing);
    }
}
