/*
 * Declares a single getter, getPresenter, returning the presenter from ClubAirSpeakersContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirSpeakersContract;

public interface ClubAirSpeakersComponent {
  ClubAirSpeakersContract.IClubAirSpeakersPresenter getPresenter();
}
