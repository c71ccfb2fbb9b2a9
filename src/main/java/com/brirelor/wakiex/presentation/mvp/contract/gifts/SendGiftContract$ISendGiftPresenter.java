package com.brirelor.wakiex.presentation.mvp.contract.gifts;

import androidx.annotation.Nullable;

import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter;

/**
 * Pages Gift entities into the view through IEntityListPresenter.
 */
public interface SendGiftContract$ISendGiftPresenter extends IEntityListPresenter<Gift, SendGiftContract$ISendGiftView> {

    void giftListClicked();

    void buyClicked();

    void backPressed();

    void sendClicked();

    /**
     * messageText is nullable, so a cleared or absent text must be accepted.
     */
    void giftTextChanged(@Nullable String messageText);
}
