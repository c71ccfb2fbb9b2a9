package com.brirelor.wakiex.presentation.mvp.contract.gifts;

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter;

/**
 * Adds no methods; everything comes from IMvpPresenter bound to IUserGiftView.
 */
public interface UserGiftContract$IUserGiftPresenter extends IMvpPresenter<UserGiftContract$IUserGiftView> {
}
