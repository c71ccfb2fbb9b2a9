/*
 * Declares one method, getPresenter, returning ClubPrivacyContract's nested presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubPrivacyContract;

public interface ClubPrivacyComponent {
  ClubPrivacyContract.IClubPrivacyPresenter getPresenter();
}
