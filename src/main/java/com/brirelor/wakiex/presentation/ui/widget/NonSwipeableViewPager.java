/*
 * A view pager that can limit paging by the horizontal direction of a drag. Both touch entry
 * points ask shouldHandleTouch first, and only forward the event to the pager when it agrees. The
 * press position is stored in touchStartX on ACTION_DOWN and compared on later moves, so the
 * filter depends on seeing the down event of each gesture.
 */
package com.brirelor.wakiex.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NonSwipeableViewPager extends RtlViewPager {

    public enum SwipeDirection { ALL, LEFT, RIGHT, NONE }

    public float touchStartX;
    public SwipeDirection allowedSwipeDirection = SwipeDirection.ALL;

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ALL always accepts and NONE always rejects. Otherwise a move is rejected when x has grown
     * since the press under RIGHT, or shrunk under LEFT. For example, a press at x=100 and a move
     * to x=130 give diff 30, which RIGHT rejects. Up and cancel events always pass.
     */
    public final boolean shouldHandleTouch(MotionEvent event) {
        if (allowedSwipeDirection == SwipeDirection.ALL) {
            return true;
        }

        if (allowedSwipeDirection == SwipeDirection.NONE) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = event.getX();
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float diff = event.getX() - touchStartX;
            if (diff > 0 && allowedSwipeDirection == SwipeDirection.RIGHT) {
                return false;
            }
            if (diff < 0 && allowedSwipeDirection == SwipeDirection.LEFT) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        // A null event throws NullPointerException here, before any touch logic runs.
        event.getClass();
        // An IllegalArgumentException thrown by the pager is swallowed, and the event is reported
        // as not consumed.
        try {
            if (shouldHandleTouch(event)) {
                return super.onInterceptTouchEvent(event);
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // Same null check and exception handling as onInterceptTouchEvent, applied to the pager's
        // own touch handling.
        event.getClass();
        try {
            if (this.shouldHandleTouch(event)) {
                return super.onTouchEvent(event);
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public final void setAllowedSwipeDirection(final SwipeDirection direction) {
        // A null direction throws NullPointerException, and the current setting is kept.
        direction.getClass();
        allowedSwipeDirection = direction;
    }
}
