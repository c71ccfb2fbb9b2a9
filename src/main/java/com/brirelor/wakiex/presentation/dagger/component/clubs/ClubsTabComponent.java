/*
 * Declares one method, getPresenter, returning ClubsTabContract's nested presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsTabContract;

public interface ClubsTabComponent {
  ClubsTabContract.IClubsTabPresenter getPresenter();
}
