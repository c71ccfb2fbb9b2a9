/*
 * Declares one getter returning IClubCreateNameAndTypePresenter;
 * DaggerClubCreateNameAndLanguageComponent builds an implementation of this interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateNameAndTypeContract;

public interface ClubCreateNameAndLanguageComponent {
  ClubCreateNameAndTypeContract.IClubCreateNameAndTypePresenter getPresenter();
}
