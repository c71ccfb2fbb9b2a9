/*
 * Declares one method, getPresenter, whose result is the presenter interface nested in
 * EditContactEmailConfirmationContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactEmailConfirmationContract;

public interface EditContactEmailConfirmationComponent {
  EditContactEmailConfirmationContract.IEditContactEmailConfirmationPresenter getPresenter();
}
