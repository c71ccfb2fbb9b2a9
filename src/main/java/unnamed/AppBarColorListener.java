package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarColorListener implements ValueAnimator.AnimatorUpdateListener {

    public final AppBarLayout appBar;
    public final ColorStateList normalColor;
    public final TintableBackground colorHolder;
    public final Integer tintKey;

    public AppBarColorListener(final AppBarLayout appBar, final ColorStateList normalColor, final TintableBackground colorHolder, final Integer tintKey) {
        this.appBar = appBar;
        this.normalColor = normalColor;
        this.colorHolder = colorHolder;
        this.tintKey = tintKey;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final AppBarLayout appBar = this.appBar;
        final AbstractCollection collection = appBar.D;
        final ArrayList list = appBar.C;
        final int defaultColor = this.normalColor.getDefaultColor();
        // The animator must produce Float values; an Integer-valued animator fails this cast with
        // ClassCastException.
        final int color = ColorBlend.blend((Float)valueAnimator.getAnimatedValue(), appBar.H, defaultColor);
        final ColorStateList valueOf = ColorStateList.valueOf(color);
        final TintableBackground colorHolder = this.colorHolder;
        colorHolder.setColor(valueOf);
        if (appBar.I != null) {
            final Integer tintId = appBar.J;
            if (tintId != null && tintId.equals(this.tintKey)) {
                appBar.I.setTint(color);
            }
        }
        // Color and tint are already set here, so they stay applied even when this loop returns
        // early.
        if (!list.isEmpty()) {
            final int length = list.size();
            for (int i = 0; i < length; ++i) {
                if (list.get(i) == null) {
                    if (colorHolder.state.attachment != null) {
                        throw null;
                    }
                }
                else {
                    DebugLog.report();
                    return;
                }
            }
        }
        if (!collection.isEmpty()) {
            final Iterator iterator = collection.iterator();
            if (iterator.hasNext()) {
                throw LogFormatter.errorFor(iterator);
            }
        }
    }
}
