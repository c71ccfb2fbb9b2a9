/*
 * Supplies the choose-gift presenter; callers obtain it only through getPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftContract;

public interface ChooseGiftComponent {
  ChooseGiftContract.IChooseGiftPresenter getPresenter();
}
