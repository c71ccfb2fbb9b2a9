/*
 * Moves a TabLayout's selection indicator between two tabs while positionOffset goes from 0 to 1.
 * Mode 0 moves the left and right edges on different curves, so the indicator stretches during the
 * move and ends exactly on a tab. Every other mode keeps the indicator on the nearer tab and fades
 * it out and back in. Both modes keep the indicator's existing top and bottom.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabTransformer extends MultiFunctionHelper {

    public final int mode;

    public TabTransformer(int mode) {
        super(15);
        this.mode = mode;
    }

    @Override
    public final void setIndicatorBounds(
            TabLayout tabLayout, View startTab, View endTab, float positionOffset, Drawable indicator) {
        switch(mode) {
            case 0:
                final RectF startTabBounds = tabBounds(tabLayout, startTab);
                final RectF endTabBounds = MultiFunctionHelper.tabBounds(tabLayout, endTab);

                final float scaleProgress1;
                final float scaleProgress2;
                // The leading edge follows sin and moves fast at first, while the trailing edge
                // follows 1 - cos and starts slowly. At offset 0.5, moving right, the left edge is
                // about 29% of the way and the right edge about 71%, so the indicator is widest
                // mid-swipe.
                if (startTabBounds.left < endTabBounds.left) {
                    // We're selecting the tab on the right.
                    scaleProgress1 = (float) (1 - Math.cos(positionOffset * Math.PI / 2));
                    scaleProgress2 = (float) Math.sin(positionOffset * Math.PI / 2);
                } else {
                    // We're selecting the tab on the left.
                    scaleProgress1 = (float) Math.sin(positionOffset * Math.PI / 2);
                    scaleProgress2 = (float) (1 - Math.cos(positionOffset * Math.PI / 2));
                }

                int newLeft =
                        AnimationMath.lerp(scaleProgress1, (int) startTabBounds.left, (int) endTabBounds.left);
                int newRight =
                        AnimationMath.lerp(scaleProgress2, (int) startTabBounds.right, (int) endTabBounds.right);
                indicator.setBounds(
                        newLeft,
                        indicator.getBounds().top,
                        newRight,
                        indicator.getBounds().bottom);
                break;
            default:
                final float scaleProgress;
                // The indicator snaps to the end tab once positionOffset reaches 0.5.
                final View tab = positionOffset < 0.5f ? startTab : endTab;
                final RectF bounds = tabBounds(tabLayout, tab);
                // The scale falls from 1 to 0 over the first half and rises back to 1 over the
                // second, so the indicator is invisible at 0.5.
                if (positionOffset < 0.5f) {
                    scaleProgress = AnimationMath.lerpInRange(1, 0, 0, 0.5f, positionOffset);
                } else {
                    scaleProgress = AnimationMath.lerpInRange(0, 1, 0.5f, 1, positionOffset);
                }
                indicator.setBounds((int) bounds.left, indicator.getBounds().top, (int) bounds.right, indicator.getBounds().bottom);
                // The cast truncates, so a scale of 0.5 gives an alpha of 127.
                indicator.setAlpha((int) (0xFF * scaleProgress));
                break;
        }
    }
}
