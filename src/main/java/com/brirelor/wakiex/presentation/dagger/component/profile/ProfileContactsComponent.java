/*
 * Supplies the profile contacts presenter through the single getPresenter accessor.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileContactsContract;

public interface ProfileContactsComponent {
  ProfileContactsContract.IProfileContactsPresenter getPresenter();
}
