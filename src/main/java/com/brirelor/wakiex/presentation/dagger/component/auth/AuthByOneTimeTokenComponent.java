/*
 * Declares a single getter, getPresenter, returning the presenter type from
 * AuthByOneTimeTokenContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByOneTimeTokenContract;

public interface AuthByOneTimeTokenComponent {
  AuthByOneTimeTokenContract.IAuthByOneTimeTokenPresenter getPresenter();
}
