/*
 * Contract for confirming an email sign-in: init supplies the views, address and token before
 * confirmEmail submits the entered code.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.content.Context;

import com.brirelor.wakiex.presentation.view.auth.IConfirmEmailView;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

public interface IConfirmEmailPresenter {

    void init(Context context, IConfirmEmailView view, IInputUserInfoView inputUserInfoView,
              String email, String token);

    void onDestroy();

    void confirmEmail(String code);

}
