package com.brirelor.android.legacy.util;

import android.util.Log;

public class LogUtils {

	/**
	 * This flag is private and never assigned, so every method below logs nothing.
	 */
	private static boolean enabled = false;

	public static void debug(String tag, String message) {
		if (enabled) {
			// если не унас, то пусть будет читаемо.
			Log.d(tag, (message == null) ? "(null)" : message);
		}
	}

	public static void debug(String tag, String message, Throwable exception) {
		if (enabled) {
			// если не унас, то пусть будет читаемо.
			Log.d(tag, (message == null) ? "(null)" : message, exception);
		}
	}

	/**
	 * The stack trace goes to System.err through printStackTrace, not to Log.
	 */
	public static void debug(String tag, Exception exception) {
		if (enabled) {
			debug(tag, exception.getMessage());
			exception.printStackTrace();
		}
	}

	public static void error(String tag, String message) {
		if (enabled) {
			// если не унас, то пусть будет читаемо.
			Log.e(tag, (message == null) ? "(null)" : message);
		}
	}

	/**
	 * A null exception is logged as "(null)" instead of throwing.
	 */
	public static void error(String tag, Exception exception) {
		if (enabled) {
			error(tag, (exception != null) ? exception.getMessage() : "(null)");
		}
	}

}
