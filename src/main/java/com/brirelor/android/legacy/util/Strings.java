package com.brirelor.android.legacy.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Utility class for strings.
 */
public class Strings {

    /**
     * Joins all items of the {@link Collection} into String using provided
     * separator. Nested collections and arrays will be flattened.
     *
     * @param separator the separator to use.
     * @param items     the collection with items for joining.
     * @return the joined string.
     * @throws RuntimeException
     */
    public static <T> String join(String separator, Collection<T> items) {
        // The first item is always appended, even when empty, while later empty items are skipped.
        // For example, join(",", "", "a", " ") gives ",a".
        if (items == null || items.isEmpty()) {
            return "";
        }
        final Iterator<T> iterator = items.iterator();

        final StringBuilder out = new StringBuilder(valueToString(iterator.next()));
        while (iterator.hasNext()) {
            final String next = valueToString(iterator.next());
            if (isNotEmpty(next)) {
                out.append(separator).append(next);
            }
        }
        return out.toString();
    }

    /**
     * Joins all items into String using provided
     * separator. Nested collections and arrays will be flattened.
     *
     * @param separator the separator to use.
     * @param items     items for joining.
     * @return the joined string.
     */
    public static <T> String join(String separator, T... items) {
        // Nested arrays and collections among the items are flattened through valueToString.
        return join(separator, Arrays.asList(items));
    }

    /**
     * Reads the {@link InputStream} and convert it's contents into string.
     *
     * @param is the input stream.
     * @return the string with stream contents.
     */
    public static String readToString(InputStream is) {
        // InputStreamReader uses the platform default charset here. The stream is not closed; the
        // caller owns it.
        StringWriter out = new StringWriter();
        copy(new InputStreamReader(is), out);
        return out.toString();
    }

    /**
     * Reads the {@link Reader} and convert it's contents into string.
     *
     * @param r the reader.
     * @return the string with reader contents.
     */
    public static String readToString(Reader r) {
        StringWriter out = new StringWriter();
        Strings.copy(r, out);
        return out.toString();
    }

    /**
     * Reads the {@link Reader} and write it's contents into {@link Writer}.
     *
     * @param r the reader.
     * @param w the writer.
     * @return the number of characters copied, or -1 if it exceeds {@link Integer#MAX_VALUE}.
     */
    public static int copy(final Reader r, final Writer w) {
        // Counts above Integer.MAX_VALUE give -1. For example, 3,000,000,000 characters returns
        // -1; copyLong returns the exact count.
        long size = copyLong(r, w);
        return size > Integer.MAX_VALUE ? -1 : (int) size;
    }

    /**
     * Reads the {@link Reader} and write it's contents into {@link Writer}.
     *
     * @param r the reader.
     * @param w the writer.
     * @return the number of characters copied.
     */
    public static long copyLong(final Reader r, final Writer w) {
        try {
            int read;
            long size = 0;
            // This copies in 4096-character chunks until read returns -1. An IOException is
            // rethrown unchecked, and neither side is closed.
            char[] buffer = new char[4096];
            while (-1 != (read = r.read(buffer))) {
                w.write(buffer, 0, read);
                size += read;
            }
            return size;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Converts any object to string. If the object is instance of {@link
     * Collection} or an array its items will be flattened.
     *
     * @param value the object.
     * @return object string representation.
     */
    public static String valueToString(final Object value) {
        return valueToString(value, "");
    }

    /**
     * Converts any object to string. If the object is instance of {@link
     * Collection} or an array its items will be flattened.
     *
     * @param value        the object.
     * @param defaultValue the value to return in case of null value.
     * @return object string representation.
     */
    public static String valueToString(final Object value, String defaultValue) {
        // defaultValue applies only to null. Object arrays and collections are joined with ", "
        // recursively, but primitive arrays such as int[] are not Object[] and fall through to
        // toString.
        String result = defaultValue;
        if (value != null) {
            if (value instanceof InputStream) {
                result = readToString((InputStream) value);
            } else if (value instanceof Reader) {
                result = readToString((Reader) value);
            } else if (value instanceof Object[]) {
                result = join(", ", (Object[]) value);
            } else if (value instanceof Collection) {
                result = join(", ", (Collection) value);
            } else {
                result = value.toString();
            }
        }
        return result;
    }

    /**
     * Returns true if the object has non empty string representation.
     *
     * @param value the object to validate.
     * @return true if the string representation is not blank.
     */
    public static boolean isNotEmpty(Object value) {
        // Null and whitespace-only representations both count as empty.
        final String s = valueToString(value);
        return s.trim().length() != 0;
    }
}
