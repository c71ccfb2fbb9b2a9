package com.brirelor.android.util;

import android.view.View;
import android.widget.TextView;

public final class Views {

    public static void setTextResConditionally(TextView textView, int resId, boolean condition) {
        if (condition) {
            textView.setText(resId);
        }
    }

    public static void setTextConditionally(TextView textView, CharSequence text, boolean condition) {
        if (condition) {
            textView.setText(text);
        }
    }

    /**
     * A null text leaves the current text in place rather than clearing it.
     */
    public static void setTextIfNotNull(TextView textView, CharSequence text) {
        setTextConditionally(textView, text, text != null);
    }

    /**
     * Use this method to extend touch area of a view (e.g. button with icon)
     * @param parentView view that is used as the touch delegate of the view
     * @param targetView view whose touch area needs to be extended
     * @param slop extended area in whole pixels
     */
    public static void extendTouchArea(final View parentView, final View targetView, final int slop) {
        // The work is posted so it runs after layout, when the target's hit rect is known. The
        // parent holds only one delegate, so a later call replaces this one.
        parentView.post(new ExtendTouchAreaTask(targetView, slop, parentView));
    }

    private Views() { /* uninstantiable */ }
}
