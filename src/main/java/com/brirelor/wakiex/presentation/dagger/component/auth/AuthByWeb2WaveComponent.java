/*
 * Declares a single getter, getPresenter, returning the presenter type from
 * AuthByWeb2WaveContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByWeb2WaveContract;

public interface AuthByWeb2WaveComponent {
  AuthByWeb2WaveContract.IAuthByWeb2WavePresenter getPresenter();
}
