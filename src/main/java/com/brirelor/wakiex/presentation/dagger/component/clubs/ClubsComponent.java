/*
 * Declares one method, getPresenter, returning ClubsContract's presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsContract;

public interface ClubsComponent {
  ClubsContract.IClubsPresenter getPresenter();
}
