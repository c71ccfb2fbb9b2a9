/*
 * Binds the wake-up button and the in-wake-mode label of a TopicPeakHourView after the base views,
 * and wires the button's click to enterWakeMode. reset clears both after the base fields.
 */
package com.brirelor.android.widget.listitem;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirelor.android.R;

public class TopicPeakHourView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.brirelor.android.widget.listitem.TopicPeakHourView target, Object source) {
        TopicBaseView$$ViewInjector.inject(finder, target, source);
        View view;
        // Both views are required, so a layout lacking either id fails during inject.
        view = (android.view.View) finder.findRequiredView(source, R.id.wakeUpButton, "field 'wakeUpButton' and method 'onEnterWakeModeClick'");
        target.wakeUpButton = view;
        // The debouncing listener means a fast double tap requests wake mode only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                                    android.view.View v
                    ) {
                        target.enterWakeMode();
                    }
                });
        target.inWakeModeText = (android.view.View) finder.findRequiredView(source, R.id.inWakeModeText, "field 'inWakeModeText'");
    }

    public static void reset(com.brirelor.android.widget.listitem.TopicPeakHourView target) {
        TopicBaseView$$ViewInjector.reset(target);
        target.wakeUpButton = null;
        target.inWakeModeText = null;
    }
}
