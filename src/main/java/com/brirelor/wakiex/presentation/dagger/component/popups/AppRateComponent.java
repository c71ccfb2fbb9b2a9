/*
 * Supplies the app rate presenter, whose contract is separate from the app rate popup one.
 */
package com.brirelor.wakiex.presentation.dagger.component.popups;

import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRateContract;

public interface AppRateComponent {
  AppRateContract.IAppRatePresenter getPresenter();
}
