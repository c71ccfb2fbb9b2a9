/*
 * Supplies the app rate popup presenter, whose contract differs from AppRateContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.popups;

import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRatePopupContract;

public interface AppRatePopupComponent {
  AppRatePopupContract.IAppRatePopupPresenter getPresenter();
}
