package com.brirelor.wakiex.presentation.ui.activity.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.graphics.ColorUtils;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import backend.Backend;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity;
import com.brirelor.wakiex.presentation.ui.widget.alarm.AlarmView;
import com.brirelor.wakiex.presentation.ui.widget.alarm.WeekdaysToggleView;

import java.util.Calendar;
import java.util.regex.Pattern;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.shape.MaterialShapeDrawable;

import unnamed.WeekUtils;
import android.Manifest;
import android.widget.TimePicker;

import org.robolectric.RuntimeEnvironment;

/** Alarms: the alarm editor, reached from the new-topic screen's alarm row, saves the alarm in the backend. */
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

    @After
    public void leave() {
        AppRun.leave();
    }

    @Test
    public void aPersonSetsTheirAlarm() throws Exception {
        MainActivity main = AppRun.signedIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View[] createButton = new View[1];
        AppRun.waitFor("the feed's create-topic button", () -> (createButton[0] = Views.find(Views.layout(main), v ->
                (v.getId() == R.id.topicCreateButton || v.getId() == R.id.topicCreateFab) && v.isShown())) != null);
        createButton[0].performClick();
        TopicCreateActivity create = Robolectric.buildActivity(TopicCreateActivity.class, AppRun.nextStarted(main)).setup().get();
        // the alarm preset's row; a tap before its alarm has loaded loads it
        View[] alarmRow = new View[1];
        AppRun.waitFor("the alarm preset's row", () -> (alarmRow[0] = Views.find(Views.layout(create), v -> v instanceof AlarmView && v.isShown())) != null);
        // the preset's icon is asked for at a URL the app has filled: no placeholder is left in it
        String icon = String.valueOf(((SimpleDraweeView) alarmRow[0].findViewById(R.id.topic_icon)).getController());
        assertTrue(icon, icon.contains("preset_") && !Pattern.compile("\\{[a-z]+\\}").matcher(icon).find());
        // the language chosen again reloads the presets: the rows are rebuilt, none is kept twice
        ViewGroup presets = (ViewGroup) Views.shownView(create, R.id.preset_topics_layout);
        int rows = presets.getChildCount();
        View firstAlarmRow = alarmRow[0];
        create.getPresenter().onLanguageChanged(create.userLanguage);
        AppRun.waitFor("the presets rebuilt", () -> (alarmRow[0] = Views.find(Views.layout(create), v -> v instanceof AlarmView
                && v != firstAlarmRow && v.isShown())) != null);
        assertEquals(rows, presets.getChildCount());
        Intent[] editor = new Intent[1];
        AppRun.waitFor("the alarm editor to open", () -> {
            alarmRow[0].performClick();
            return (editor[0] = Shadows.shadowOf(create).getNextStartedActivity()) != null;
        });
        assertEquals(AlarmEditActivity.class.getName(), editor[0].getComponent().getClassName());
        AlarmEditActivity edit = Robolectric.buildActivity(AlarmEditActivity.class, editor[0]).setup().get();
        TimePicker picker = (TimePicker) Views.shownView(edit, R.id.timePicker);
        picker.setHour(6);
        picker.setMinute(45);
        // the seven weekday toggles side by side in the window, each tall enough to tap; Monday repeats
        WeekdaysToggleView days = (WeekdaysToggleView) Views.shownView(edit, R.id.repeatOnToggle);
        days.requestRectangleOnScreen(new Rect(0, 0, days.getWidth(), days.getHeight()), true);
        Views.layout(edit);
        int right = 0;
        for (int i = 0; i < days.getChildCount(); i++) {
            Rect day = new Rect();
            assertTrue("weekday " + i + " in the window", days.getChildAt(i).getGlobalVisibleRect(day) && day.left >= right
                    && day.height() >= 48 * edit.getResources().getDisplayMetrics().density);
            right = day.right;
        }
        Views.textView(edit, WeekUtils.SHORT_WEEKDAY_NAMES[Calendar.MONDAY]).performClick();
        // the picker's header digits read on its accent, and the chosen day's accent underline stands apart from an unchosen day's
        TextView hours = picker.findViewById(edit.getResources().getIdentifier("hours", "id", "android"));
        assertTrue(ColorUtils.calculateContrast(hours.getCurrentTextColor(), Views.themeColor(edit, android.R.attr.colorAccent)) >= 4.5);
        assertChosenDayStandsOut(edit);
        // Done is a word on the toolbar, readable on it
        int bar = ((MaterialShapeDrawable) edit.findViewById(R.id.toolbar).getBackground()).getFillColor().getDefaultColor();
        TextView done = Views.textView(edit, "Done");
        assertTrue("Done on the toolbar", done != null && ColorUtils.calculateContrast(done.getCurrentTextColor(), bar) >= 4.5);
        Shadows.shadowOf(edit).clickMenuItem(R.id.action_done);
        AppRun.waitFor("the alarm at 06:45 on Mondays in the backend", () -> backend.stored(ann, "alarm").contains("06:45")
                && backend.stored(ann, "alarm").contains("\"repeat\":[" + Calendar.MONDAY + "]"));
        AppRun.waitFor("the editor to close", edit::isFinishing);
        // at night the chosen day stands out too
        RuntimeEnvironment.setQualifiers("+night");
        assertChosenDayStandsOut(Robolectric.buildActivity(AlarmEditActivity.class).setup().get());
    }

    /**
     * A chosen day's underline (the accent) reads on a weekday toggle's face at 4.5:1, and it stands apart from an
     * unchosen day's underline at 3:1: the colours the toggles' own underline draws in for the two states.
     */
    private static void assertChosenDayStandsOut(Activity screen) {
        WeekdaysToggleView days = (WeekdaysToggleView) screen.findViewById(R.id.repeatOnToggle);
        ToggleButton day = (ToggleButton) days.getChildAt(0);
        int face = Views.themeColor(day.getContext(), android.R.attr.colorButtonNormal);
        // the toggle's background: its face, then the underline in a colour list by the checked state
        LayerDrawable layers = (LayerDrawable) ((InsetDrawable) day.getBackground()).getDrawable();
        ColorStateList underline = ((GradientDrawable) layers.getDrawable(layers.getNumberOfLayers() - 1)).getColor();
        int chosen = ColorUtils.compositeColors(underline.getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0), face);
        int unchosen = ColorUtils.compositeColors(underline.getColorForState(new int[] {android.R.attr.state_enabled}, 0), face);
        assertEquals(Views.themeColor(screen, android.R.attr.colorAccent), chosen);
        double onFace = ColorUtils.calculateContrast(chosen, face);
        double apart = ColorUtils.calculateContrast(chosen, unchosen);
        assertTrue("chosen day's underline " + onFace + ":1 on the face, " + apart + ":1 to an unchosen one's", onFace >= 4.5 && apart >= 3);
    }
}
