/*
 * Supplies the user profile presenter through its single accessor, getPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.UserProfileContract;

public interface UserProfileComponent {
  UserProfileContract.IUserProfilePresenter getPresenter();
}
