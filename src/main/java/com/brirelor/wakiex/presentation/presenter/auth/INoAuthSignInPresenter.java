/*
 * Declares the sign-in screen presenter: after init binds the activity and view, each method
 * reacts to one user action on that screen.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.app.Activity;

import com.brirelor.wakiex.presentation.view.auth.INoAuthSignInView;

public interface INoAuthSignInPresenter extends IBaseNoAuthPresenter {
    void init(Activity activity, INoAuthSignInView view);

    void onSignInWEmailClicked();

    void onSignUpWPhoneClicked();

    void onBackToRegistrationClicked();
}
