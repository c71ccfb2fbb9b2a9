/*
 * Supplies the online status settings presenter through the single getPresenter accessor.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.OnlineStatusSettingsContract;

public interface OnlineStatusSettingsComponent {
  OnlineStatusSettingsContract.IOnlineStatusSettingsPresenter getPresenter();
}
