/*
 * Hooks the reject and answer buttons to SleepyFoundActivity's reject and accept actions, and
 * fails during inject if either id is missing. reset is empty because no views are stored on the
 * activity.
 */
package com.brirelor.android.ui.push;

import android.view.View;

import butterknife.ButterKnife;

import com.brirelor.android.R;

public class SleepyFoundActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SleepyFoundActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rejectBtn, "method 'onRejectClicked'");
        view.setOnClickListener(new RejectRequestClickListener(target));
        view = finder.findRequiredView(source, R.id.answerBtn, "method 'onAnswerClicked'");
        view.setOnClickListener(new AcceptRequestClickListener(target));
    }

    public static void reset(SleepyFoundActivity target) {
    }
}
