/*
 * Declares one getter, getPresenter, whose result is the presenter nested in
 * SignInPhoneConfirmationContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInPhoneConfirmationContract;

public interface SignInPhoneConfirmationComponent {
  SignInPhoneConfirmationContract.ISignInPhoneConfirmationPresenter getPresenter();
}
