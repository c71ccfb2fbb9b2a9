/*
 * Supplies the multisend gift presenter through getPresenter, the interface's one method.
 */
package com.brirelor.wakiex.presentation.dagger.component.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.MultisendGiftContract;

public interface MultisendGiftComponent {
  MultisendGiftContract.IMultisendGiftPresenter getPresenter();
}
