/*
 * Supplies the HTML subscription pay popup presenter through its single getPresenter accessor.
 */
package com.brirelor.wakiex.presentation.dagger.component.pay;

import com.brirelor.wakiex.presentation.mvp.contract.pay.HtmlSubscriptionPayPopupContract;

public interface HtmlSubscriptionPayPopupComponent {
  HtmlSubscriptionPayPopupContract.IHtmlSubscriptionPayPopupPresenter getPresenter();
}
