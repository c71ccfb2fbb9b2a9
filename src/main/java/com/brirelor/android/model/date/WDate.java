/*
 * Calendar-date value printed as yyyy-MM-dd, with factories for today, tomorrow and epoch
 * milliseconds.
 */
package com.brirelor.android.model.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class WDate extends BaseDate<WDate> {
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	public WDate() {
		super();
	}

	public WDate(int day, int month, int year) {
		super();
		set(day, month, year);
		// Normalizing folds out-of-range fields forward, so day 32 of month 0 (January) becomes
		// February 1.
		normalize(true);
	}
	
	public WDate(WDate date) {
		super(date);
	}

	public static WDate today() {
		return new WDate();
	}

	public static WDate tomorrow() {
		final WDate tomorrow = new WDate();
		// Pushing monthDay past the end of the month is resolved by normalize, so 31 January
		// becomes 1 February.
		tomorrow.monthDay++;
		tomorrow.normalize(true);
		return tomorrow;
	}

	/**
	 * Creates a new instance from time millis.
	 * Returns null for negative values.
	 */
	public static WDate fromMillis(long millis) {
		WDate date = null;
		if (millis >= 0) {
			date = new WDate();
			date.set(millis);
		}
		return date;
	}

	@Override
	protected DateFormat getDateFormat() {
		return DATE_FORMAT;
	}
}
