/*
 * Updates views on each ValueAnimator frame, with kind choosing the branch and fixing what view
 * and target must be. Kind 0 passes the animated float to an ElevationDrawable and to the app bar
 * layout's own drawable. Any other kind sets the animated int as the view's bottom margin and then
 * refreshes the gift fragment's header view. If view or target has a type the chosen branch does
 * not cast to, a ClassCastException is thrown.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;
    public final Object target;

    public AnimatorUpdateHandler(View view, Object target, int kind) {
        this.kind = kind;
        this.view = view;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                AppBarLayout layout = (AppBarLayout) view;
                ElevationDrawable drawable = (ElevationDrawable) target;
                int layoutConstant = AppBarLayout.M;
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                drawable.update(value);
                Drawable d = layout.I;
                if (d instanceof ElevationDrawable) {
                    ((ElevationDrawable) d).update(value);
                }

                Iterator i = layout.C.iterator();
                // If layout.C or layout.D holds any element, the exception built by
                // LogFormatter.unexpectedElement is thrown and the frame update stops.
                if (i.hasNext()) {
                    throw LogFormatter.unexpectedElement(i);
                }

                Iterator i2 = layout.D.iterator();
                if (i2.hasNext()) {
                    throw LogFormatter.unexpectedElement(i2);
                }
                break;
            default:
                MultisendGiftFragment giftFragment = (MultisendGiftFragment) target;
                MiscTaskHandler companion = MultisendGiftFragment.Companion;
                Object value2 = animation.getAnimatedValue();
                int bottomMargin = ((Integer) value2).intValue();
                // The view's layout params must be MarginLayoutParams or the cast fails;
                // setLayoutParams applies them again, so the new margin causes a layout pass.
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.bottomMargin = bottomMargin;
                view.setLayoutParams(mlp);
                CarouselTopicHeaderView headerView = giftFragment.getHeaderView();
                headerView.refreshLayout();
                break;
        }
    }
}
