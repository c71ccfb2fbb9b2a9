/*
 * Contract for the user-info input presenter: bind a context and view, release them, and react to
 * login.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.content.Context;

import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

public interface IInputUserInfoPresenter {

    void init(Context context, IInputUserInfoView view);

    void onDestroy();

    void onLoggedIn();

}
