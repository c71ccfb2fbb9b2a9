/*
 * Declares one method, getPresenter, returning NoAuthSignInContract's nested presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignInContract;

public interface NoAuthSignInComponent {
  NoAuthSignInContract.INoAuthSignInPresenter getPresenter();
}
