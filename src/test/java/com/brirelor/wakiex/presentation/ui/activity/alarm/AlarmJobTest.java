package com.brirelor.wakiex.presentation.ui.activity.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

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
        TimePicker picker = (TimePicker) shownView(edit, R.id.timePicker);
        picker.setHour(6);
        picker.setMinute(45);
        Shadows.shadowOf(edit).clickMenuItem(R.id.action_done);
        AppRun.waitFor("the alarm at 06:45 in the backend", () -> backend.stored(ann, "alarm").contains("06:45"));
        AppRun.waitFor("the editor to close", edit::isFinishing);
    }

    /** The next screen of that class the activity starts (others it starts meanwhile are passed over). */
    private static View shownView(Activity activity, int id) throws InterruptedException {
        View[] found = new View[1];
        AppRun.waitFor("view " + activity.getResources().getResourceEntryName(id) + " on " + activity.getClass().getSimpleName(), () -> {
            found[0] = find(layout(activity), v -> v.getId() == id && v.isShown());
            return found[0] != null;
        });
        return found[0];
    }

    private static void shownText(Activity activity, String text) throws InterruptedException {
        java.util.List<String> shown = new java.util.ArrayList<>();
        try {
            AppRun.waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> find(layout(activity), v -> {
                if (v instanceof TextView && v.isShown()) shown.add(((TextView) v).getText().toString());
                return v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text);
            }) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + shown.subList(Math.max(0, shown.size() - 40), shown.size()));
        }
    }

    private static View layout(Activity activity) {
        // a frame passes: lists lay out their changes on the next animation frame
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static View find(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), test);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
