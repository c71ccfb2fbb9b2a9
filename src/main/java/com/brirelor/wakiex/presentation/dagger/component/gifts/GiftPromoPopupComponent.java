/*
 * Supplies the gift promo popup presenter through the single getPresenter accessor.
 */
package com.brirelor.wakiex.presentation.dagger.component.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftPromoPopupContract;

public interface GiftPromoPopupComponent {
  GiftPromoPopupContract.IGiftPromoPopupPresenter getPresenter();
}
