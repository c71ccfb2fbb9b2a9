/*
 * LinearLayout child layout params extended with a gravity index, an animation helper and an
 * interpolator. Every constructor only delegates to the matching LinearLayout.LayoutParams
 * constructor, so the three extra fields start as 0 and null and must be set afterwards.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class CarouselLayoutParams extends LinearLayout.LayoutParams {

    public int gravityIndex;
    public TalkTimerController animationHelper;
    public Interpolator interpolator;

    public CarouselLayoutParams(int w, int h) {
        super(w, h);
    }

    public CarouselLayoutParams(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public CarouselLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public CarouselLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public CarouselLayoutParams(LinearLayout.LayoutParams source) {
        super(source);
    }
}
