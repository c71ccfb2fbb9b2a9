/*
 * Supplies the presenter for editing profile text fields, through its single getPresenter
 * accessor.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileTextFieldsEditContract;

public interface ProfileTextFieldsEditComponent {
  ProfileTextFieldsEditContract.IProfileTextFieldsEditPresenter getPresenter();
}
