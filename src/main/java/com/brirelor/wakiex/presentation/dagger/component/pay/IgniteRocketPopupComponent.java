/*
 * Supplies the ignite rocket popup presenter; getPresenter is the only declared method.
 */
package com.brirelor.wakiex.presentation.dagger.component.pay;

import com.brirelor.wakiex.presentation.mvp.contract.pay.IgniteRocketPopupContract;

public interface IgniteRocketPopupComponent {
  IgniteRocketPopupContract.IIgniteRocketPopupPresenter getPresenter();
}
