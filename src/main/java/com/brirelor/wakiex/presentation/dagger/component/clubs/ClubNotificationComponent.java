/*
 * Declares a single getter, getPresenter, returning the presenter from ClubNotificationsContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubNotificationsContract;

public interface ClubNotificationComponent {
  ClubNotificationsContract.IClubNotificationsPresenter getPresenter();
}
