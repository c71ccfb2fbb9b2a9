/*
 * Declares one method, getPresenter, returning ClubInvitesContract's nested presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInvitesContract;

public interface ClubInvitesComponent {
  ClubInvitesContract.IClubInvitesPresenter getPresenter();
}
