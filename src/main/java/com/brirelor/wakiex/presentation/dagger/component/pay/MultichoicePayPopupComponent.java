/*
 * Supplies a presenter typed by the subscription pay popup contract, through getPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.pay;

import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract;

public interface MultichoicePayPopupComponent {
  SubscriptionPayPopupContract.ISubscriptionPayPopupPresenter getPresenter();
}
