/*
 * Drives a view's bottom margin from an animator. On each frame the current Integer value becomes
 * the margin, and when the host's fromWishlist flag is set, an ExecuteTask carrying that offset is
 * posted to the host's recycler view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class BottomMarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public int bottomMargin;

    public final MultisendGiftFragment host;

    public BottomMarginAnimatorListener(int val, View view, MultisendGiftFragment host) {
        this.view = view;
        this.host = host;
        this.bottomMargin = val;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        valueAnimator.getClass();
        Object offset = valueAnimator.getAnimatedValue();
        offset.getClass();
        int mBottomOffset = (Integer) offset;
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        layoutParams.getClass();
        // The view must hold MarginLayoutParams, or this cast throws ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
        lp.bottomMargin = mBottomOffset;
        // Reassigning the params is what makes the view lay out again with the new margin.
        this.view.setLayoutParams((ViewGroup.LayoutParams) lp);
        if (this.host.fromWishlist) {
            this.host.getRecyclerView8().post(new ExecuteTask(mBottomOffset, this, host));
        }
    }
}
