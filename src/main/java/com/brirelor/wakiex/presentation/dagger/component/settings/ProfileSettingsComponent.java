/*
 * Supplies the profile settings presenter from the settings contract package.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.ProfileSettingsContract;

public interface ProfileSettingsComponent {
  ProfileSettingsContract.IProfileSettingsPresenter getPresenter();
}
