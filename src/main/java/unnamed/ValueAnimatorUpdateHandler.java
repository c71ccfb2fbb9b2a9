/*
 * One animator update listener that applies each frame to a target chosen by the type code, so a
 * single class serves eight kinds of animation. Cases 0, 1, 2, 4, 6 and the default read the
 * animated value as a Float, while case 5 reads it as an Integer, so the animator's value type
 * must match or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class ValueAnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int type;

    public ValueAnimatorUpdateHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (type) {
            case 0: {
                float value = (Float) animator.getAnimatedValue();

                BottomSheetBehavior bsb = (BottomSheetBehavior) target;
                MaterialShapeDrawable ms = bsb.i;
                // The update is skipped while that drawable is null.
                if (ms != null) {
                    ms.setInterpolation(value);
                }

                break;
            }

            case 1: {
                // Turns the fraction into an alpha with truncation: 0.5 gives 127.5, stored as
                // 127, and 1.0 gives 255.
                int alpha = (int) ((Float) animator.getAnimatedValue() * 255.0f);

                AlphaTarget obj = (AlphaTarget) target;
                obj.primaryView.setAlpha(alpha);
                obj.secondaryView.setAlpha(alpha);
                // The container is invalidated after both views change so it redraws with the new
                // alpha.
                obj.container.invalidate();

                break;
            }

            case 2: {
                ((ProgressView) target).setProgress((Float) animator.getAnimatedValue());
                break;
            }

            case 3: {
                ((InvalidatingDrawable) target).invalidateSelf();
                break;
            }

            case 4: {
                AnimatedValueHolder obj = (AnimatedValueHolder) target;
                float floatValue = (Float) animator.getAnimatedValue();
                obj.apply(obj.property, floatValue);
                break;
            }

            case 5: {
                TabLayout tabLayout = (TabLayout) target;
                tabLayout.scrollTo(((Integer) animator.getAnimatedValue()).intValue(), 0);
                break;
            }

            case 6: {
                ((TextInputLayout) target).I0.setExpansionFraction((Float) animator.getAnimatedValue());
                break;
            }

            // Any type code other than 0 to 6 scales a TextView equally on both axes.
            default: {
                float floatValue = (Float) animator.getAnimatedValue();

                TextView obj = (TextView) target;
                obj.setScaleX(floatValue);
                obj.setScaleY(floatValue);

                break;
            }
        }
    }
}
