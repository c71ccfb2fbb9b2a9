/*
 * Declares one getter, getPresenter, whose result is the presenter nested in
 * SignUpPhoneConfirmationContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.SignUpPhoneConfirmationContract;

public interface SignUpPhoneConfirmationComponent {
  SignUpPhoneConfirmationContract.ISignUpPhoneConfirmationPresenter getPresenter();
}
