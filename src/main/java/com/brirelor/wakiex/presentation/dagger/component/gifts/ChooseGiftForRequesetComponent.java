/*
 * Supplies the presenter that chooses a gift for a request, through getPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftForRequestContract;

public interface ChooseGiftForRequesetComponent {
  ChooseGiftForRequestContract.IChooseGiftForRequestPresenter getPresenter();
}
