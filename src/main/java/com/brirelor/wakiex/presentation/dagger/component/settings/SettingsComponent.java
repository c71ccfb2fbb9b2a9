/*
 * Supplies the settings presenter through its single getPresenter accessor, taking no arguments.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.SettingsContract;

public interface SettingsComponent {
  SettingsContract.ISettingsPresenter getPresenter();
}
