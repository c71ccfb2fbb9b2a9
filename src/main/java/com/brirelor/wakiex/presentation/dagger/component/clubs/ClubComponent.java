/*
 * Declares one method, getPresenter, returning ClubContract's presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubContract;

public interface ClubComponent {
  ClubContract.IClubPresenter getPresenter();
}
