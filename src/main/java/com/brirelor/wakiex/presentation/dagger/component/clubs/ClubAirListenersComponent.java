/*
 * Declares a single getter, getPresenter, returning the presenter from ClubAirListenersContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirListenersContract;

public interface ClubAirListenersComponent {
  ClubAirListenersContract.IClubAirListenersPresenter getPresenter();
}
