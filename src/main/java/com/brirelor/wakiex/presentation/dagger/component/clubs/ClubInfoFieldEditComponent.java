/*
 * Declares a single getter, getPresenter, returning the presenter from ClubInfoFieldEditContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract;

public interface ClubInfoFieldEditComponent {
  ClubInfoFieldEditContract.IClubInfoFieldEditPresenter getPresenter();
}
