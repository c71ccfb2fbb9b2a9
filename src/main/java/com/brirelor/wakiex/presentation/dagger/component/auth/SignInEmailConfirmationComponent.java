/*
 * Declares one getter, getPresenter, whose result is the presenter nested in
 * SignInEmailConfirmationContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInEmailConfirmationContract;

public interface SignInEmailConfirmationComponent {
  SignInEmailConfirmationContract.ISignInEmailConfirmationPresenter getPresenter();
}
