/*
 * Declares one method, getPresenter, returning ClubFeedContract's nested presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubFeedContract;

public interface ClubFeedComponent {
  ClubFeedContract.IClubFeedPresenter getPresenter();
}
