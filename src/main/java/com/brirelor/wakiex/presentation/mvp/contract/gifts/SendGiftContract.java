/*
 * Links the gift sending list screen with its view. The presenter takes list, buy, back and send
 * clicks and the optional message text. The view shows the chosen gift and the progress, hint and
 * coin balance, and it may open the pay popup. It finishes with the sent message, or with null.
 */
package com.brirelor.wakiex.presentation.mvp.contract.gifts;

import androidx.annotation.Nullable;
import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter;
import androidx.annotation.NonNull;
import com.brirelor.wakiex.domain.model.chat.message.Message;
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView;

public interface SendGiftContract {

    interface ISendGiftPresenter extends IEntityListPresenter<Gift, SendGiftContract.ISendGiftView> {

        void giftListClicked();

        void buyClicked();

        void backPressed();

        void sendClicked();

        void giftTextChanged(@Nullable String messageText);
    }

    interface ISendGiftView extends IEntityListView<Gift> {

        void setIsInProgress(boolean isInProgress);

        void finish(@Nullable Message message);

        void showGift(@NonNull Gift gift, @Nullable String message);

        void showGiftList();

        void showGiftListHint(boolean visible);

        void coinBalanceChanged(int coinBalance);

        /**
         * The popup type arrives as a nullable string, not as the PopupType enum below.
         */
        void openGiftsPayPopup(int orderId, @Nullable String popupType, @Nullable String popupTypeData);
    }

    /**
     * No method in this contract takes this enum.
     */
    enum PopupType {
        PROMO,
        REGULAR
    }
}
