/*
 * Declares one getter for ClubCreateDescriptionContract's presenter;
 * DaggerClubCreateDescriptionComponent builds an implementation of it.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateDescriptionContract;

public interface ClubCreateDescriptionComponent {
  ClubCreateDescriptionContract.IClubCreateDescriptionPresenter getPresenter();
}
