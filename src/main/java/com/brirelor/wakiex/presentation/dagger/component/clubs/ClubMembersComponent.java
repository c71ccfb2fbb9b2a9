/*
 * Declares one method, getPresenter, returning ClubMembersContract's nested presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembersContract;

public interface ClubMembersComponent {
  ClubMembersContract.IClubMembersPresenter getPresenter();
}
