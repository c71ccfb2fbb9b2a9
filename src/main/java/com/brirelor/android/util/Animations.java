package com.brirelor.android.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** View animations shared by the screens. */
public final class Animations {
    private Animations() {}

    /** Fades from out to in over duration: in becomes visible, out is gone at the end. */
    public static void crossfade(View out, View in, long duration) {
        crossfadeDelayed(out, in, duration, 0);
    }

    /** Same as crossfade, starting after delay. */
    public static void crossfadeDelayed(final View out, View in, long duration, long delay) {
        in.setAlpha(0f);
        in.setVisibility(View.VISIBLE);
        in.animate().alpha(1f).setDuration(duration).setStartDelay(delay).setListener(null);

        out.animate().alpha(0f).setDuration(duration).setStartDelay(delay).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                out.setVisibility(View.GONE);
            }
        });
    }
}
