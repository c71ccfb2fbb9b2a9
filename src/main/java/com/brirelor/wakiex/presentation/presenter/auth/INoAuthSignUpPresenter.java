/*
 * Declares the sign-up screen presenter: init binds activity and view, then the methods handle
 * sign-in or sign-up taps, required-field input, opening the user agreement and clearing stored
 * user data.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.app.Activity;

import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField;
import com.brirelor.wakiex.presentation.view.auth.INoAuthSignUpView;

import java.util.List;

public interface INoAuthSignUpPresenter extends IBaseNoAuthPresenter {
    void init(Activity activity, INoAuthSignUpView view);

    void onSignInClicked();
    void onSignUpClicked();
    void requestInputRequiredFields(List<ProfileRequiredField> fields);
    void openEula();
    void clearUserData();
}
