/*
 * Click listener for an ExpandedCarouselProfileCardView. Action 0 opens the card's user menu; any
 * other action calls the card's onDismissClick callback with false.
 */
package unnamed;

import android.view.View;

import com.brirelor.wakiex.presentation.ui.widget.profile.ExpandedCarouselProfileCardView;

import kotlin.jvm.functions.Function1;

public final class CarouselCardClickListener implements View.OnClickListener {
    public final int action;
    public final ExpandedCarouselProfileCardView cardView;

    public CarouselCardClickListener(ExpandedCarouselProfileCardView cardView, int action) {
        this.action = action;
        this.cardView = cardView;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ExpandedCarouselProfileCardView.showUserMenu(cardView);
                break;
            default:
                Function1 dismissClick = cardView.onDismissClick;
                // onDismissClick may be unset, in which case the click does nothing.
                if (dismissClick != null) {
                    dismissClick.invoke(Boolean.FALSE);
                }
                break;
        }
    }
}
