/*
 * Declares a single getter, getPresenter, returning the presenter from ClubsDiscoveryContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsDiscoveryContract;

public interface ClubsDiscoveryComponent {
  ClubsDiscoveryContract.IClubsDiscoveryPresenter getPresenter();
}
