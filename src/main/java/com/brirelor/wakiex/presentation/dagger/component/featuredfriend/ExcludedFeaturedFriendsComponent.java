/*
 * Supplies the excluded featured friends presenter, whose contract lives in the settings contract
 * package.
 */
package com.brirelor.wakiex.presentation.dagger.component.featuredfriend;

import com.brirelor.wakiex.presentation.mvp.contract.settings.ExcludedFeaturedFriendsContract;

public interface ExcludedFeaturedFriendsComponent {
  ExcludedFeaturedFriendsContract.IExcludedFeaturedFriendsPresenter getPresenter();
}
