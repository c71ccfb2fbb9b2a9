/*
 * Exposes the input gender presenter that the component builds.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputGenderContract;


public interface InputGenderComponent {
    InputGenderContract.IInputGenderPresenter getPresenter();
}
