/*
 * Sets up and overrides back handling for the carousel bottom sheet dialog. When attached to a
 * window, it builds an insets controller chosen by SDK level and turns off light status bar icons.
 * A back press hides and clears the fragment's filter promo if one is set. Otherwise, if the
 * fragment's card-view flag is set and the expanded card is visible, it logs a collapse event with
 * the author's id when a card and presenter exist, then collapses the card. Only when neither
 * applies does the default back handling run.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.feed.Card;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.NanoUser;
import com.brirelor.wakiex.presentation.ui.widget.FilterPromoView;
import com.brirelor.wakiex.presentation.ui.widget.profile.ExpandedCarouselProfileCardView;

import java.util.Map;

/**
 * Bottom sheet of the carousel; back press first hides the filter promo, then collapses the expanded card.
 */
public final class CarouselBottomSheetDialog extends BaseBottomSheetDialog {

    /**
     * Owning fragment, read on each back press for its promo view, expanded card view and
     * presenter.
     */
    public final CarouselRequestsFragment fragment;

    public CarouselBottomSheetDialog(final CarouselRequestsFragment fragment, final Context context) {
        super(context, R.style.BottomSheetDialog_Carousel);
        this.fragment = fragment;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        final Window window = getWindow();
        final View decorView = getWindow().getDecorView();
        // The keyboard controller wraps the decor view and is passed to whichever insets
        // controller is built below.
        final KeyboardController keyboardController = new KeyboardController(decorView);
        final int sdk = Build.VERSION.SDK_INT;
        // Pick the insets controller matching the platform level
        (sdk >= 35 ? new InsetsControllerApi35(window, keyboardController)
                : sdk >= 30 ? new InsetsControllerApi30(window, keyboardController)
                : new InsetsControllerLegacy(window, keyboardController)).setLightStatusBars(false);
    }

    @Override
    public void onBackPressed() {
        FilterPromoView filterPromoView = this.fragment.filterPromoView;
        if (filterPromoView != null) {
            filterPromoView.hide();
            // Clearing the reference makes the next back press skip the promo branch and reach the
            // card check.
            fragment.filterPromoView = null;
            return;
        }

        if (fragment.hasCardViewDestroyed && fragment.getExpandedCardView().getVisibility() == View.VISIBLE) {
            Card<Topic> card = fragment.getExpandedCardView().getCard();
            if (card != null) {
                // With no presenter the analytics event is skipped, but the card is still
                // collapsed below.
                CarouselPresenter2 carouselPresenter = (CarouselPresenter2) fragment.getHelper().presenter;
                if (carouselPresenter != null) {
                    CarouselInteractor interactor = (CarouselInteractor) carouselPresenter.interactor;
                    NanoUser author = card.getContent().getAuthor();
                    Map map = com.appsflyer.internal.h.e("user_id", author.getId());
                    Subscriptions.fireAndForget(interactor.analytics.buildEvent("carousel", "collapse_card", null, map));
                }
            }
            // Collapse runs whenever the card view is visible, even when no card is bound and no
            // event was logged.
            fragment.getExpandedCardView().collapse(false, false);
            return;
        }
        super.onBackPressed();
    }
}
