/*
 * Bottom sheet callback with two behaviours for a CarouselRequestsFragment, fixed by the state
 * value given at construction. In one, the fragment's mini dialer is hidden when the sheet becomes
 * hidden. In the other, each slide offset is passed to the fragment to move its carousel poster.
 * Each instance reacts to only one of the two events, and the other is a no-op for it.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView;

public final class DialerSheetCallback
        extends BottomSheetCallbackBase
{
    /**
     * Picks the behaviour. 0 hides the mini dialer once the sheet is hidden. Any other value
     * moves the carousel poster on each slide.
     */
    public final int state;
    public final CarouselRequestsFragment owner;

    public DialerSheetCallback(CarouselRequestsFragment fragment, int state) {
        super();
        this.state = state;
        this.owner = fragment;
    }

    private final void dispatchSlide(View view, float slideOffset) {}

    private final void dispatchState(View view, int newState) {}

    @Override
    public final void onSlide(View view, float slideOffset) {
        switch (this.state) {
            case 0:
                break;
            default:
                this.owner.updateCarouselPosterPosition(slideOffset);
                break;
        }
    }
    @Override
    public final void onStateChanged(View view, int newState) {
        switch (this.state) {
            case 0:
                // Only the hidden state acts here, and every other sheet state leaves the dialer
                // as it is.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((MiniDialerView)
                            this.owner.miniDialerView.getValue()).hide();
                }
                break;
            default:
                break;
        }
    }
}
