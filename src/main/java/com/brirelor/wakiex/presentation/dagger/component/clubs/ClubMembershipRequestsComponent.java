/*
 * Declares one getter, getPresenter, whose result is the presenter nested in
 * ClubMembershipRequestsContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembershipRequestsContract;

public interface ClubMembershipRequestsComponent {
  ClubMembershipRequestsContract.IClubMembershipRequestsPresenter getPresenter();
}
