/*
 * Supplies a faves presenter, the same contract type UserFavedComponent returns.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract;

public interface UserFavesComponent {
  FavesContract.IFavesPresenter getPresenter();
}
