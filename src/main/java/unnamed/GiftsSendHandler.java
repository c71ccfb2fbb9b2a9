/*
 * Serves as the callbacks of a gift list presenter, with kind choosing the role. Kind 0 handles a
 * successful load of gifts to send, kind 1 handles a load failure, and any other kind applies a
 * takeoff status to two visibility flags. Each branch writes presenter state first and updates the
 * ChooseGiftFragment view only when one is attached.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.TakeoffStatus;
import com.brirelor.wakiex.domain.model.pay.GiftsForSend;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GiftsSendHandler implements Function1 {
    public final int kind;
    public final GiftListPresenter presenter;

    public GiftsSendHandler(GiftListPresenter giftListPresenter, int kind) {
        this.kind = kind;
        this.presenter = giftListPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean giftsVisible = true;
        switch (this.kind) {
            case 0:
                GiftsForSend giftsForSend = (GiftsForSend) obj;
                giftsForSend.getClass();
                final GiftListPresenter giftListPresenter = this.presenter;
                // Loading ends and the new gifts are appended to the presenter's existing list, so
                // repeated loads add to it rather than replace it.
                giftListPresenter.loading = false;
                final User user = giftListPresenter.user;
                ArrayList arrayList = giftListPresenter.gifts;
                arrayList.addAll(giftsForSend.getGifts());
                ChooseGiftFragment chooseGiftFragment = (ChooseGiftFragment) giftListPresenter.view;
                if (chooseGiftFragment != null) {
                    chooseGiftFragment.setProgressVisible(false);
                }
                ChooseGiftFragment chooseGiftFragment2 = (ChooseGiftFragment) giftListPresenter.view;
                if (chooseGiftFragment2 != null) {
                    // The range starts at 0 and spans the whole list after the append; for
                    // example, 3 earlier gifts plus 2 new ones give (0, 5).
                    chooseGiftFragment2.addItemRange(0, arrayList.size(), false);
                }
                // A wish-list footer is built only when a user is known and the wish list is
                // non-empty. It is stored as pendingUpdate even when no view is attached.
                if (user != null) {
                    Collection wishList = giftsForSend.getGiftWishList();
                    if (wishList != null && !wishList.isEmpty()) {
                        final MultiHolder multiHolder = new MultiHolder(user, Objects.requireNonNull(giftsForSend.getGiftWishList()));
                        giftListPresenter.pendingUpdate = multiHolder;
                        ChooseGiftFragment chooseGiftFragment3 = (ChooseGiftFragment) giftListPresenter.view;
                        if (chooseGiftFragment3 != null) {
                            chooseGiftFragment3.setFooter(multiHolder);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ((Throwable) obj).getClass();
                GiftListPresenter giftListPresenter2 = this.presenter;
                giftListPresenter2.loading = false;
                // On failure, loading ends and loadFailed is set before the error is shown. A null
                // throwable is rejected by the getClass check above.
                giftListPresenter2.loadFailed = true;
                ChooseGiftFragment chooseGiftFragment4 = (ChooseGiftFragment) giftListPresenter2.view;
                if (chooseGiftFragment4 != null) {
                    chooseGiftFragment4.showLoadError();
                }
                return Unit.INSTANCE;
            default:
                TakeoffStatus takeoffStatus = (TakeoffStatus) obj;
                GiftListPresenter giftListPresenter3 = this.presenter;
                // A null status turns both flags off. Otherwise wishlistVisible follows the
                // COMPLIMENTS_SHOW_PRICE group and giftsVisible follows the FEEDBACK_BUTTON group.
                giftListPresenter3.wishlistVisible = takeoffStatus != null && takeoffStatus.containsAbGroup(AbTestGroup.COMPLIMENTS_SHOW_PRICE);
                if (takeoffStatus == null || !takeoffStatus.containsAbGroup(AbTestGroup.FEEDBACK_BUTTON)) {
                    giftsVisible = false;
                }
                giftListPresenter3.giftsVisible = giftsVisible;
                return Unit.INSTANCE;
        }
    }
}
