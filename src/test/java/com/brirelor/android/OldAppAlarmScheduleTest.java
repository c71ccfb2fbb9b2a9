package com.brirelor.android;

import org.robolectric.annotation.Config;
import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;

import com.brirelor.android.model.alarms.Alarm;
import com.brirelor.android.model.date.WTime;
import com.brirelor.android.ui.WrongCountryActivity;

import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** When an old-app alarm rings next (what AlarmsController schedules). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // these parts are tried alone, without the app's start
public class OldAppAlarmScheduleTest {

    /** Dates reads the weekday off java's Calendar, which keeps the real clock: the framework's clock is set to it. */
    @Before
    public void frameworkClockOnTheRealTime() {
        SystemClock.setCurrentTimeMillis(Calendar.getInstance().getTimeInMillis());
    }

    /** Now by the clock the framework's Time reads (Robolectric's clock under test). */
    private static Calendar now() {
        Time time = new Time();
        time.setToNow();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(time.toMillis(false));
        return now;
    }

    /** Today at the current hour and minute, seconds cleared, shifted by days. */
    private static long todayAtThisMinutePlusDays(Calendar now, int days) {
        Calendar expected = (Calendar) now.clone();
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        expected.add(Calendar.DAY_OF_MONTH, days);
        return expected.getTimeInMillis();
    }

    private static Alarm alarmAtThisMinute(Calendar now) {
        return new Alarm().setTime(new WTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)));
    }

    @Test
    public void oneTimeAlarmWhoseTimeHasComeRingsTomorrow() {
        Calendar now = now();
        Alarm alarm = alarmAtThisMinute(now);

        assertEquals(todayAtThisMinutePlusDays(now, 1), alarm.getNextAlarmTime());
    }

    @Test
    public void repeatingAlarmRingsOnItsNextDay() {
        Calendar now = now();
        int today = now.get(Calendar.DAY_OF_WEEK);
        int tomorrow = today % 7 + 1;

        Alarm onlyToday = alarmAtThisMinute(now);
        onlyToday.setRepeatOn(Arrays.asList(today));
        // Today's time has come, so the same weekday next week.
        assertEquals(todayAtThisMinutePlusDays(now, 7), onlyToday.getNextAlarmTime());

        Alarm todayAndTomorrow = alarmAtThisMinute(now);
        todayAndTomorrow.setRepeatOn(Arrays.asList(today, tomorrow));
        assertEquals(todayAtThisMinutePlusDays(now, 1), todayAndTomorrow.getNextAlarmTime());
    }

    /** AlarmsFragment opens this screen where alarm mode is not available; BaseActivity binds its layout so. */
    @Test
    public void wrongCountryScreenBindsItsLayout() {
        View content = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_wrong_country, null);

        ButterKnife.inject(new WrongCountryActivity(), content);

        assertTrue(content.findViewById(R.id.wrong_country_wake_someone_up_btn).hasOnClickListeners());
    }
}
