/*
 * Declares one method, getPresenter, returning ClubCreateContract's nested presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateContract;

public interface ClubCreateComponent {
  ClubCreateContract.IClubCreatePresenter getPresenter();
}
