/*
 * Enlarges a view's touchable area: when run, it grows the target's hit rectangle by touchSlop
 * pixels on every side and has the parent route touches in that rectangle to the target through a
 * TouchDelegate.
 */
package com.brirelor.android.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class ExtendTouchAreaTask implements Runnable {
    final View targetView;
    final int touchSlop;
    final View parentView;

     ExtendTouchAreaTask(View targetView, int touchSlop, View parentView) {
        this.targetView = targetView;
        this.touchSlop = touchSlop;
        this.parentView = parentView;
    }

    @Override
    public void run() {
        Rect bounds = new Rect();
         targetView.getHitRect(bounds);
        bounds.top -= touchSlop;
        bounds.left -= touchSlop;
        bounds.right += touchSlop;
        bounds.bottom += touchSlop;

         // This replaces any delegate the parent already had. getHitRect gives parent coordinates,
         // so a hit rect of (10,10,50,50) with slop 8 becomes (2,2,58,58).
         parentView.setTouchDelegate(new TouchDelegate(bounds, targetView));
    }
}
