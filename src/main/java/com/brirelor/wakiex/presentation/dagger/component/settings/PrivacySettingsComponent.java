/*
 * Supplies the privacy settings presenter; getPresenter is the interface's only method.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.PrivacySettingsContract;

public interface PrivacySettingsComponent {
  PrivacySettingsContract.IPrivacySettingsPresenter getPresenter();
}
