package com.brirelor.android.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Iterator;
import java.util.Locale;

/**
 * A set of utility methods to help working with strings
 */
public final class Strings {

    /**
     * Joins elements into a string
     * Example: [1, 2, 3] with separator=", ", lastSeparator=" and " produces: "1, 2 and 3"
     */
    public static <T> String join(Iterable<T> items, String separator, String lastSeparator) {
        // This consumes the iterable once. Null items print as "null". Two items use only
        // lastSeparator: [a, b] gives "a and b".
        final Iterator<T> it = items.iterator();
        if (!it.hasNext()) {
            return "";
        }

        StringBuilder sb = new StringBuilder(String.valueOf(it.next()));
        while (it.hasNext()) {
            T item = it.next();
            // The last-item test happens after next(), so the final element gets lastSeparator. If
            // lastSeparator is null, separator is used everywhere.
            sb.append(!it.hasNext() && lastSeparator != null ? lastSeparator : separator).append(String.valueOf(item));
        }

        return sb.toString();
    }

    /**
    Returns whether the given {@link CharSequence} is blank. If it is {@code null} or contains only
    whitespace, this returns true, otherwise false.
     */
    public static boolean isBlank(CharSequence str) {
        // trim() strips all characters up to the space, so tabs and newlines also count as blank.
        return isEmpty(str) || str.toString().trim().isEmpty();
    }

    /**
     Returns whether the given {@link CharSequence} is empty. This method does
     not trim the CharSequence before testing its length for zero. For a check
     that also considers nulls and other whitespace, use {@link #isBlank(CharSequence)}.
      */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String orDefault(String value, String def) {
        // Whitespace-only values fall back to def, not just null or empty ones.
        return !Strings.isBlank(value) ? value : def;
    }

    public static String formatCapped(int value, int max) {
        // For example, value 120 with max 99 gives "99+". Locale.US keeps ASCII digits in the
        // formatted cap.
        return value <= max ? String.valueOf(value) : String.format(Locale.US, "%d+", max);
    }

    /**
     * Find all {@code query} occurrences and replace them with the
     * {@code replacement} value, applying {@code what} to each replacement.
     * It uses a {@link String#indexOf(String, int)} to match the pattern.
     *
     * @param source CharSequence to apply replacements to
     * @param query the value being replaced
     * @param replacement the replacement value
     * @param what span object (i.e. new StyleSpan(Typeface.BOLD))
     * @return new CharSequence with all values replaced and spans applied,
     * or {@code source} itself if there is nothing to replace
     */
    public static CharSequence highlightAll(CharSequence source,
                                      CharSequence query,
                                      CharSequence replacement,
                                      Object what) {
        final String sourceStr = source.toString();
        final String queryStr = query.toString();

        // Nothing to replace for an empty query or when there is no match.
        if (queryStr.isEmpty() || sourceStr.indexOf(queryStr) == -1) {
            // The same source object is returned unchanged, not a copy.
            return source;
        }

        final SpannableStringBuilder builder = new SpannableStringBuilder();
        int startIndex = 0;
        int copyIndex = 0;
        while ((startIndex = sourceStr.indexOf(queryStr, startIndex)) != -1) {
            // Pieces are copied from source rather than sourceStr, so spans already in the
            // unmatched text are kept.
            builder.append(source, copyIndex, startIndex);
            Spans.appendSpan(builder, replacement, what, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            copyIndex = startIndex + queryStr.length();
            // The search resumes after the whole match, so matches never overlap. For example,
            // "aaa" with query "aa" replaces once and keeps the trailing "a".
            startIndex += queryStr.length();
        }
        builder.append(source, copyIndex, source.length());
        return builder;
    }

    private Strings() { /* uninstantiable */ }
}
