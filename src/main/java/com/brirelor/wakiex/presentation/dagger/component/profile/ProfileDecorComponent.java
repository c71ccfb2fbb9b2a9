/*
 * Supplies the profile decor presenter; the interface declares nothing besides getPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileDecorContract;

public interface ProfileDecorComponent {
  ProfileDecorContract.IProfileDecorPresenter getPresenter();
}
