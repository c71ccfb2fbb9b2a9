/*
 * Null-safe blank checks: null, empty and whitespace-only strings count as blank.
 */
package com.brirelor.android.legacy.util;

public class StringUtils {

	public static boolean isBlank(String source) {
		return source == null || source.trim().length() == 0;
	}
	
	public static boolean isNotBlank(String source) {
		return !isBlank(source);
	}

}
