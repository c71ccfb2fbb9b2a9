/*
 * Value factory for the notification view, chosen by kind. Kind 0 returns a translation distance
 * in pixels, and any other kind builds a green DualWaveDrawable sized from a button height.
 */
package unnamed;

import android.content.res.Resources;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.widget.requests.TalkRequestNotificationView;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class TalkRequestDimensionProvider implements Function0 {

    public final TalkRequestNotificationView view;
    public final int kind;

    public TalkRequestDimensionProvider(TalkRequestNotificationView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        TalkRequestNotificationView view = this.view;
        switch (kind) {
            case 0:
                KProperty[] properties = TalkRequestNotificationView.viewProperties;
                Resources resources = view.getResources();
                // getDimensionPixelSize rounds the dimension to whole pixels.
                float pixels = (float) resources.getDimensionPixelSize(R.dimen.incomingRequestTranslationY);
                // The int pixel size is widened to float and boxed, since invoke returns Object.
                return pixels;
            default:
                KProperty[] props = TalkRequestNotificationView.viewProperties;
                Resources resources2 = view.getResources();
                int height = resources2.getDimensionPixelSize(R.dimen.minigameSameButtonHeight);
                // Integer division: a 45 px button height gives a radius of 22.
                int radius = height / 2;
                Resources resources3 = view.getResources();
                int color = resources3.getColor(R.color.green);
                DualWaveDrawable drawable = new DualWaveDrawable(radius, color);
                return drawable;
        }
    }
}
