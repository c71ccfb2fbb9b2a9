/*
 * Declares a single getter, getPresenter, returning the presenter from ClubAirsDiscoveryContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirsDiscoveryContract;

public interface ClubAirsDiscoveryComponent {
  ClubAirsDiscoveryContract.IClubAirsDiscoveryPresenter getPresenter();
}
