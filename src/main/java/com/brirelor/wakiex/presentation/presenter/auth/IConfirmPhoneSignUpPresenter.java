/*
 * Sign-up phone confirmation, which also takes the user's collected sign-up data before
 * confirming.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import com.brirelor.wakiex.domain.model.helpers.SignUpUserData;

public interface IConfirmPhoneSignUpPresenter extends IBaseConfirmPhonePresenter {

    void setSignUpUserData(SignUpUserData data);

}
