/*
 * Produces lazily computed values for a DetailedTalkRequestItemView from its resources; variant
 * picks which value invoke returns.
 */
package unnamed;

import android.util.DisplayMetrics;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.widget.talk.DetailedTalkRequestItemView;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Lazy values for {@link DetailedTalkRequestItemView}.
 *
 * Variant 0: creates a DualWaveDrawable sized from half the minigame button height.
 * Other variants: 88sp converted to pixels.
 */
public final class TalkRequestDimensions implements Function0 {

    public final int variant;
    public final DetailedTalkRequestItemView view;

    public TalkRequestDimensions(DetailedTalkRequestItemView view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                KProperty[] kp0 = DetailedTalkRequestItemView.properties;
                // Integer division halves the pixel height and drops any odd remainder, so 45 px
                // gives 22.
                int size = this.view.getResources()
                        .getDimensionPixelSize(R.dimen.minigameSameButtonHeight) / 2;
                int color = this.view.getResources().getColor(R.color.green);
                return new DualWaveDrawable(size, color);
            default:
                KProperty[] kp1 = DetailedTalkRequestItemView.properties;
                float f = 88;
                DisplayMetrics dm2 = this.view.getResources().getDisplayMetrics();
                // Multiplies 88 by the scaled density and adds 0.5 before truncating, which rounds
                // the result. At scaledDensity 2.0 this gives 176.
                return (int) ((f * dm2.scaledDensity) + 0.5);
        }
    }
}
