/*
 * Declares one method, getPresenter, returning InputPhoneContract's nested presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputPhoneContract;

public interface InputPhoneComponent {
  InputPhoneContract.IInputPhonePresenter getPresenter();
}
