/*
 * Combined date-time value printed as yyyy-MM-dd HH:mm:ss. It takes day, month and year from a
 * WDate and hour, minute and second from a WTime.
 */
package com.brirelor.android.model.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class WDateTime extends BaseDate<WDateTime> {
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

	public WDateTime() {
		super();
	}

	public WDateTime(WDate date, WTime time) {
		super();
		set(time.second, time.minute, time.hour, date.monthDay, date.month, date.year);
		normalize(true);
	}

    public static WDateTime now() {
        return new WDateTime();
    }

	@Override
	protected DateFormat getDateFormat() {
		return DATE_FORMAT;
	}

	public static WDateTime fromDateAndTime(WDate date, WTime time) {
		// A null date falls back to today, but time is dereferenced by the constructor and must be
		// non-null.
		if (date == null) {
			return new WDateTime(WDate.today(), time);
		} else {
			return new WDateTime(date, time);
		}
	}
}
