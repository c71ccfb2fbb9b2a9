/*
 * Declares one getter, getPresenter, whose result is the IInputRequiredFieldsPresenter from
 * InputRequiredFieldsContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract;

public interface InputRequiredFiledsComponent {
  InputRequiredFieldsContract.IInputRequiredFieldsPresenter getPresenter();
}
