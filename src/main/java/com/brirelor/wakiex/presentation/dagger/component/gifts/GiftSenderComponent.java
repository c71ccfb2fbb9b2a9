/*
 * Supplies the gift sender presenter; getPresenter is its only member.
 */
package com.brirelor.wakiex.presentation.dagger.component.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftSenderContract;

public interface GiftSenderComponent {
  GiftSenderContract.IGiftSenderPresenter getPresenter();
}
