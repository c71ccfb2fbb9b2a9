/*
 * Declares one getter, getPresenter, whose result is the IInputRequiredGenderPresenter from
 * InputRequiredGenderContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredGenderContract;

public interface InputRequiredGenderComponent {
  InputRequiredGenderContract.IInputRequiredGenderPresenter getPresenter();
}
