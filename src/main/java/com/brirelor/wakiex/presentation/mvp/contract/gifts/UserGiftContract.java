/*
 * Shows one received gift. The presenter adds nothing to the base presenter. The view gets the
 * gift together with its author, who may be null.
 */
package com.brirelor.wakiex.presentation.mvp.contract.gifts;

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.brirelor.wakiex.domain.model.pay.UserGift;
import com.brirelor.wakiex.domain.model.users.User;

public interface UserGiftContract {

    interface IUserGiftPresenter extends IMvpPresenter<UserGiftContract.IUserGiftView> {
    }

    interface IUserGiftView {

        void showUserGift(@NonNull UserGift userGift, @Nullable User giftAuthor);
    }
}
