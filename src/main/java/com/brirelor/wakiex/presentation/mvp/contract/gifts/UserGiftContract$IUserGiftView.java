package com.brirelor.wakiex.presentation.mvp.contract.gifts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirelor.wakiex.domain.model.pay.UserGift;
import com.brirelor.wakiex.domain.model.users.User;

public interface UserGiftContract$IUserGiftView {

    /**
     * giftAuthor is nullable, so the view must render without an author.
     */
    void showUserGift(@NonNull UserGift userGift, @Nullable User giftAuthor);
}
