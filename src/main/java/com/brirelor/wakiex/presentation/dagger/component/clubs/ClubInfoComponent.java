/*
 * Declares one method, getPresenter, returning ClubInfoContract's nested presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoContract;

public interface ClubInfoComponent {
  ClubInfoContract.IClubInfoPresenter getPresenter();
}
