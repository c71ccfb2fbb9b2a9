/*
 * Supplies the user clubs presenter through its only accessor, getPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.UserClubsContract;

public interface UserClubsComponent {
  UserClubsContract.IUserClubsPresenter getPresenter();
}
