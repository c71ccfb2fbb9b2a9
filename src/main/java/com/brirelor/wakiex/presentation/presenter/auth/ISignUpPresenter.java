/*
 * Declares the manual sign-up presenter: init binds the context and both views before signUp or
 * goToLogin is called, and onDestroy ends that binding.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.content.Context;

import com.brirelor.wakiex.domain.model.helpers.SignUpUserData;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;
import com.brirelor.wakiex.presentation.view.auth.ISignUpView;

public interface ISignUpPresenter {
    void init(Context context, ISignUpView signUpView, IInputUserInfoView inputUserInfoView);
    void onDestroy();

    void signUp(SignUpUserData userData);
    void goToLogin();
}
