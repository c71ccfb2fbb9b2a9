/*
 * Declares one getter, getPresenter, whose result is the presenter nested in
 * InputRequiredLanguagesContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredLanguagesContract;

public interface InputRequiredLanguagesComponent {
  InputRequiredLanguagesContract.IInputRequiredLanguagesPresenter getPresenter();
}
