/*
 * Animator listener that ties one view, an AppRateActivity and a follow-up callback to the end of
 * an animation. Only onAnimationEnd does any work; start, repeat and cancel are no-ops.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.brirelor.wakiex.presentation.ui.activity.popups.AppRateActivity;

import kotlin.jvm.functions.Function0;

/**
 * On end, hides the view (GONE), clears the activity's animator and then runs onEnd.
 */
public final class HideOnEndListener implements Animator.AnimatorListener {
    public final AppRateActivity activity;
    public final Function0 onEnd;
    public final View view;

    public HideOnEndListener(View view, AppRateActivity appRateActivity, Function0 function0) {
        this.view = view;
        this.activity = appRateActivity;
        this.onEnd = function0;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.view.setVisibility(View.GONE);
        // Cleared before onEnd runs, so onEnd can start and store a new animator without this line
        // wiping it.
        this.activity.currentAnimator = null;
        this.onEnd.invoke();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
