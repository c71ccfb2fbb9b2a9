/*
 * Date-and-time base over the platform Time type that converts its fields to epoch milliseconds
 * for Date conversion, ordering and formatting. Each subclass chooses the fixed layout that
 * toString uses by overriding getDateFormat.
 */
package com.brirelor.android.model.date;

import android.text.format.Time;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseDate<T extends BaseDate<T>> extends Time implements Comparable<T> {
	/**
	 * One formatter is shared by every instance, and format re-applies its pattern to it on each
	 * call.
	 */
	private static final SimpleDateFormat LOCALIZED_DATE_FORMAT = new SimpleDateFormat();

	public BaseDate() {
		super();
		setToNow();
	}

	public BaseDate(BaseDate date) {
		super(date);
	}
	
	public long toMillis() {
		return toMillis(false);
	}
	
	public Date toDate() {
		return new Date(toMillis(false));
	}
	
	@Override
	public String format(String format) {
		LOCALIZED_DATE_FORMAT.applyPattern(format);
		return LOCALIZED_DATE_FORMAT.format(toDate());
	}
	
	@Override
	public int compareTo(T another) {
		return Long.compare(toMillis(), another.toMillis());
	}

	@Override
	public String toString() {
		return getDateFormat().format(toDate());
	}

	protected abstract DateFormat getDateFormat();
}
