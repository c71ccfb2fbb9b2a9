/*
 * Declares a single getter, getPresenter, returning the presenter from ClubTopicCreateContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubTopicCreateContract;

public interface ClubTopicCreateComponent {
  ClubTopicCreateContract.IClubTopicCreatePresenter getPresenter();
}
