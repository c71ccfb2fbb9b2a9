/*
 * A check box that takes no part in touch input. dispatchTouchEvent returns false without calling
 * super, so onTouchEvent is never reached through dispatch. Every touch is reported to the parent
 * as unconsumed.
 */
package com.brirelor.wakiex.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class NonTouchableCheckBox extends AppCompatCheckBox {

    public NonTouchableCheckBox(final Context context) {
        super(context);
    }

    public NonTouchableCheckBox(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NonTouchableCheckBox(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        return false;
    }

    /**
     * Not calling super keeps the event away from the view's own handlers and its listeners.
     */
    @Override
    public final boolean dispatchTouchEvent(final MotionEvent event) {
        return false;
    }
}
