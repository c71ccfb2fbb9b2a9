/*
 * Phone confirmation for sign-in. isRegistration returns false, so code requests pass true as
 * their second flag, and confirmCode logs in with the stored token and the entered code.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import com.brirelor.wakiex.domain.interactor.auth.LoginViaPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;

public class ConfirmPhoneSignInPresenter extends BaseConfirmPhonePresenter implements IConfirmPhoneSignInPresenter {

    private final LoginViaPhoneUseCase loginViaPhoneUseCase;

    public ConfirmPhoneSignInPresenter(RequestCodeByPhoneUseCase requestCodeByPhoneUseCase,
                                       RequestCallByPhoneUseCase requestCallByPhoneUseCase,
                                       LoginViaPhoneUseCase loginViaPhoneUseCase) {
        super(requestCodeByPhoneUseCase, requestCallByPhoneUseCase);
        this.loginViaPhoneUseCase = loginViaPhoneUseCase;
    }

    @Override
    protected Boolean isRegistration() {
        return false;
    }

    @Override
    public void confirmCode(String code) {
        // The shared subscriber clears this progress state only on error; on success the flow
        // moves on instead.
        confirmPhoneView.setInProgress(true);
        loginViaPhoneUseCase.init(token, code, null);
        loginViaPhoneUseCase.execute(getConfirmSubscriber());
    }
}
