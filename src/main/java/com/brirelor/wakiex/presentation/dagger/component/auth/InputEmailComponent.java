/*
 * Declares one method, getPresenter, returning InputEmailContract's nested presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputEmailContract;

public interface InputEmailComponent {
  InputEmailContract.IInputEmailPresenter getPresenter();
}
