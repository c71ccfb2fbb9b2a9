/*
 * Bottom sheet callback that does nothing on slide. When the new state is 5, it clears the static
 * SuggestedFaveView.activeFave and then posts Unit to SuggestedFaveView.hiddenEvents.
 */
package unnamed;

import android.view.View;

import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView;

import kotlin.Unit;

public final class SuggestedFaveSheetCallback extends BottomSheetCallbackBase {
    @Override
    public final void onSlide(View view, float f) {
    }

    @Override
    public final void onStateChanged(View view, int i) {
        // 5 is the hidden state
        if (i == 5) {
            SuggestedFaveView.Companion.getClass();
            SuggestedFaveView.activeFave = null;
            Unit unit = Unit.INSTANCE;
            SuggestedFaveView.hiddenEvents.post(unit);
        }
    }
}
