/*
 * Declares a single getter, getPresenter, returning the IInputUserInfoPresenter from
 * IInputUserInfoContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.IInputUserInfoContract;

public interface InputUserInfoComponent {
  IInputUserInfoContract.IInputUserInfoPresenter getPresenter();
}
