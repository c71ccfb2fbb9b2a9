/*
 * Contract for an email input step: init with the views, request a code by a string type, and
 * release everything on destroy.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.content.Context;

import com.brirelor.wakiex.presentation.view.auth.IInputEmailView;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

public interface IInputEmailPresenter {

    void init(Context context, IInputEmailView view, IInputUserInfoView inputUserInfoView);

    void onDestroy();

    void requestCode(String type);

}
