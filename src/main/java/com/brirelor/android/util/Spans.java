package com.brirelor.android.util;

import android.text.SpannableStringBuilder;

/**
 * A set of utility methods to help working with spans
 */
public final class Spans {

    /**
     * Append {@code text} to {@code builder} and apply {@code span} to the new
     * text.
     *
     * @param builder destination
     * @param text the text you are appending
     * @param what the object you're applying
     * @param flags the span's flags
     * @return the same builder you passed in
     * @see android.text.Spanned#SPAN_EXCLUSIVE_EXCLUSIVE
     * @see android.text.Spanned#SPAN_EXCLUSIVE_INCLUSIVE
     * @see android.text.Spanned#SPAN_INCLUSIVE_EXCLUSIVE
     * @see android.text.Spanned#SPAN_INCLUSIVE_INCLUSIVE
     */
    public static SpannableStringBuilder appendSpan(SpannableStringBuilder builder, CharSequence text, Object what, int flags) {
        // The start is taken before appending, so the span covers only the new text. Spans already
        // in the builder are untouched.
        final int start = builder.length();
        builder.append(text);
        // End is the length after appending. For example, "ab" plus "cd" spans 2 to 4.
        builder.setSpan(what, start, builder.length(), flags);
        return builder;
    }

    private Spans() { /* uninstantiable */ }

}
