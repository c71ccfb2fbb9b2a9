package com.brirelor.wakiex.presentation.mvp.contract.gifts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirelor.wakiex.domain.model.chat.message.Message;
import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView;

public interface SendGiftContract$ISendGiftView extends IEntityListView<Gift> {

    void setIsInProgress(boolean isInProgress);

    /**
     * message is nullable, so the screen can close without a sent message.
     */
    void finish(@Nullable Message message);

    void showGift(@NonNull Gift gift, @Nullable String message);

    void showGiftList();

    void showGiftListHint(boolean visible);

    void coinBalanceChanged(int coinBalance);

    /**
     * Both popup strings are nullable; only orderId is always supplied.
     */
    void openGiftsPayPopup(int orderId, @Nullable String popupType, @Nullable String popupTypeData);
}
