/*
 * Declares one method, getPresenter, returning SignUpContract's presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.SignUpContract;

public interface SignUpComponent {
  SignUpContract.ISignUpPresenter getPresenter();
}
