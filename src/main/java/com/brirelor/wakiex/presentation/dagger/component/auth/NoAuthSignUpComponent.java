/*
 * Declares one method, getPresenter, returning NoAuthSignUpContract's nested presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignUpContract;

public interface NoAuthSignUpComponent {
  NoAuthSignUpContract.INoAuthSignUpPresenter getPresenter();
}
