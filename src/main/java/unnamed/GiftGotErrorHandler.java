/*
 * Callback that, when invoked, looks up the presenter's card for the held gift's id and asks the
 * presenter's view to refresh the card at that card's position. The argument passed to invoke is
 * ignored, and Unit is always returned. Variant 0 and every other variant value run the same
 * steps, so variant does not change the outcome.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.feed.Card;
import com.brirelor.wakiex.domain.model.feed.GiftGot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Error callback for a gift: updates the card that belongs to the gift in the presenter's view.
 */
public final class GiftGotErrorHandler implements Function1 {
    public final int variant;
    public final BaseClubPresenter owner;
    public final GiftGot gift;

    public GiftGotErrorHandler(BaseClubPresenter owner, GiftGot gift, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.gift = gift;
    }

    @Override
    public final Object invoke(Object o) {
        int variant = this.variant;
        GiftGot gift = this.gift;
        BaseClubPresenter owner = this.owner;
        switch (variant) {
            case 0:
                {
                    Card card = owner.findCardByGiftId(gift.getId());
                    // If no card matches the gift id, nothing is updated.
                    if (card != null) {
                        BaseClubView view = (BaseClubView) owner.view;
                        // A null view skips the update rather than failing.
                        if (view != null) {
                            // The position comes from the presenter, looked up by the card's id
                            // rather than the gift's id.
                            view.updateCard(owner.getCardPosition(card.getId()));
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Card card = owner.findCardByGiftId(gift.getId());
                    if (card != null) {
                        BaseClubView view = (BaseClubView) owner.view;
                        if (view != null) {
                            view.updateCard(owner.getCardPosition(card.getId()));
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
