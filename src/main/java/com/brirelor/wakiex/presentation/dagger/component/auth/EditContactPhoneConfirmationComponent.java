/*
 * Declares one method, getPresenter, whose result is the presenter interface nested in
 * EditContactPhoneConfirmationContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactPhoneConfirmationContract;

public interface EditContactPhoneConfirmationComponent {
  EditContactPhoneConfirmationContract.IEditContactPhoneConfirmationPresenter getPresenter();
}
