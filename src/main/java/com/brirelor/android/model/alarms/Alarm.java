/*
 * Alarm model holding a time of day, an optional date, a safety-alarm number, the repeat days and
 * an active flag, and ordering alarms for display through compareTo. The repeat days live in two
 * forms: the frequency list of Day values, and a transient map keyed by day integers that serves
 * as a set and is built lazily from frequency. setRepeatOn writes both forms together, while
 * getNextAlarmTime hands the whole alarm to Dates for the schedule calculation.
 */
package com.brirelor.android.model.alarms;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.format.Time;

import com.brirelor.android.model.Entity;
import com.brirelor.android.model.date.WDate;
import com.brirelor.android.model.date.WDateTime;
import com.brirelor.android.model.date.WTime;
import com.brirelor.android.util.Dates;
import com.brirelor.android.util.Primitives;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@NoArgsConstructor
@ToString(callSuper = true, exclude = "repeatOn")
public class Alarm extends Entity implements Comparable<Alarm> {

    private WTime time = new WTime();
    private WDate date;
    private int safetyAlarm;
    private List<Day> frequency;
    private boolean isActive;

    /**
     * Cache of frequency as day integers; only the keys matter, it is not serialized, and it is
     * left out of toString.
     */
    private transient Map<Integer, Object> repeatOn;

    /**
     * Copies time, date and frequency into new objects so edits to the copy do not reach the
     * source; repeatOn stays null and is rebuilt from the copied frequency on first read.
     */
    public Alarm(Alarm other) {
        setId(other.getId());

        time = new WTime(other.time);
        if (other.date != null) {
            date = new WDate(other.date);
        }
        safetyAlarm = other.safetyAlarm;
        if (other.frequency != null) {
            frequency = new ArrayList<>(other.frequency);
        }
        isActive = other.isActive;
    }

    @Nullable
    public WDateTime getDateTime() {
        return WDateTime.fromDateAndTime(date, time);
    }

    public boolean isRepeatable() {
        return frequency != null  && !frequency.isEmpty();
    }

    @Nullable
    public Set<Integer> getRepeatOn() {
        // Built at most once per alarm; a null frequency gives null, an empty frequency gives an
        // empty set.
        if (repeatOn == null && frequency != null) {
            repeatOn = new ArrayMap<>();
            for (Day day : frequency) {
                add(repeatOn, day.getDay());
            }
        }
        return repeatOn == null ? null : repeatOn.keySet();
    }

    /**
     * Null clears both forms. Duplicates collapse in the set but stay in frequency, so [1, 1]
     * yields the set {1} and two Day entries.
     */
    public void setRepeatOn(List<Integer> repeatOn) {
        if (repeatOn == null) {
            this.repeatOn = null;
            this.frequency = null;
        } else {
            this.repeatOn = new ArrayMap<>();
            for (int day : repeatOn) {
                add(this.repeatOn, day);
            }

            frequency = new ArrayList<>();
            for (int day : repeatOn) {
                frequency.add(Day.valueOf(day));
            }
        }
    }

    /**
     * Uses the map as a set: the key marks membership and the value is a throwaway placeholder.
     */
    private <T> void add(Map<T, Object> set, T obj) {
        set.put(obj, new Object());
    }

    public long getNextAlarmTime() {
        return Dates.getNextAlarmTime(this);
    }

    /**
     * Orders active alarms first, then by time, then fewer repeat days (null counts as zero), then
     * lower safetyAlarm; for example, two active 07:00 alarms with one repeating on two days and
     * one not repeating put the non-repeating one first.
     */
    @Override
    public int compareTo(Alarm that) {
        // Active first
        if (this.isActive ^ that.isActive) {
            return this.isActive ? -1 : 1;
        }

        // By time
        final int compareTime = Time.compare(this.time, that.time);
        if (compareTime != 0) return compareTime;

        // By number of repeat days
        final int compareFreq = Primitives.compareLongs(
                this.frequency == null ? 0 : this.frequency.size(),
                that.frequency == null ? 0 : that.frequency.size());
        if (compareFreq != 0) return compareFreq;

        // By safety alarm
        return Primitives.compareLongs(this.safetyAlarm, that.safetyAlarm);
    }

}
