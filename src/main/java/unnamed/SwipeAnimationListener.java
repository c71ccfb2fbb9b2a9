/*
 * Animation listener for a SwipeRefreshLayout whose end behaviour depends on animationType; start
 * and repeat events are ignored. Type 0 checks the layout's i flag: when set, it starts K at alpha
 * 255, may notify the refresh listener and records the circle view's top. Otherwise it calls f().
 * Any other type replaces M with a new 150 ms ScaleDownAnimation and starts it on the circle view.
 */
package unnamed;

import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeAnimationListener implements Animation.AnimationListener {
    public final int animationType;
    public final SwipeRefreshLayout layout;

    /**
     * animationType 0 selects the first onAnimationEnd branch, and any other value selects the
     * scale-down branch.
     */
    public SwipeAnimationListener(SwipeRefreshLayout swipeRefreshLayout, int i) {
        this.animationType = i;
        this.layout = swipeRefreshLayout;
    }

    private final void ignoreRefreshRepeat(Animation animation) {
    }

    private final void ignoreScaleDownRepeat(Animation animation) {
    }

    private final void ignoreRefreshStart(Animation animation) {
    }

    private final void ignoreScaleDownStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int animationType = this.animationType;
        SwipeRefreshLayout swipeRefreshLayout = this.layout;
        switch (animationType) {
            case 0:
                if (swipeRefreshLayout.i) {
                    swipeRefreshLayout.K.setAlpha(255);
                    swipeRefreshLayout.K.start();
                    // The listener is called only when P is set, and the layout state below is
                    // updated either way.
                    if (swipeRefreshLayout.P) {
                        RefreshListener onRefreshListener = swipeRefreshLayout.e;
                        // The refresh listener is optional; with none set, no callback runs.
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                    }
                    // Stores the circle view's current top in y once the animation has ended.
                    swipeRefreshLayout.y = swipeRefreshLayout.E.getTop();
                    return;
                } else {
                    swipeRefreshLayout.f();
                    return;
                }
            default:
                // A new ScaleDownAnimation is created on each call, and its duration is set before
                // it starts.
                swipeRefreshLayout.M = new ScaleDownAnimation(swipeRefreshLayout, 1);
                swipeRefreshLayout.M.setDuration(150L);
                RefreshCircleView circleView = swipeRefreshLayout.E;
                // The circle view's listener is nulled and its current animation cleared before
                // the new one starts.
                circleView.listener = null;
                circleView.clearAnimation();
                swipeRefreshLayout.E.startAnimation(swipeRefreshLayout.M);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
