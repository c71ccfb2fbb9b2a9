/*
 * Contract for a phone input step: init with the views, request a code for a phone number, switch
 * to registration, and release everything on destroy.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.content.Context;

import com.brirelor.wakiex.presentation.view.auth.IInputPhoneView;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

public interface IInputPhonePresenter {

    void init(Context context, IInputPhoneView view, IInputUserInfoView inputUserInfoView);

    void onDestroy();

    void requestCode(String phone);

    void goToRegistration();

}
