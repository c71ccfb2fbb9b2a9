/*
 * Supplies the presenter of the in-app pay popup contract via getPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.pay;

import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract;

public interface GiftsPopupComponent {
  InappPayPopupContract.IInappPayPopupPresenter getPresenter();
}
