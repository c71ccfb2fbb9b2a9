/*
 * Requests a confirmation code for a phone number and forwards the phone and code to the user-info
 * view, following the same pattern as the email presenter. init has to run before requestCode
 * because the callbacks use the stored views and context. The progress indicator is on only while
 * the request is pending. goToRegistration delegates straight to the user-info view, and onDestroy
 * unsubscribes and then releases all references.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.content.Context;

import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.view.auth.IInputPhoneView;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

public class InputPhonePresenter implements IInputPhonePresenter {

    private final RequestCodeByPhoneUseCase requestCodeByPhoneUseCase;

    private Context context;
    private IInputPhoneView inputPhoneView;
    private IInputUserInfoView inputUserInfoView;

    public InputPhonePresenter(RequestCodeByPhoneUseCase requestCodeByPhoneUseCase) {
        this.requestCodeByPhoneUseCase = requestCodeByPhoneUseCase;
    }

    @Override
    public void init(Context context, IInputPhoneView inputPhoneView, IInputUserInfoView inputUserInfoView) {
        this.context = context;
        this.inputPhoneView = inputPhoneView;
        this.inputUserInfoView = inputUserInfoView;
    }

    @Override
    public void onDestroy() {
        requestCodeByPhoneUseCase.unsubscribe();

        context = null;
        inputPhoneView = null;
        inputUserInfoView = null;
    }

    @Override
    public void requestCode(String phone) {
        inputPhoneView.setInProgress(true);

        // The two boolean arguments are fixed here, so every request from this screen uses the
        // same options.
        requestCodeByPhoneUseCase.init(phone, true, false);
        requestCodeByPhoneUseCase.execute(new DefaultSubscriber<String>(context) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // On error only the indicator is reset, and the user can retry from the same
                // screen.
                inputPhoneView.setInProgress(false);
            }

            @Override
            public void onNext(String code) {
                super.onNext(code);

                inputPhoneView.setInProgress(false);
                // The phone captured from the enclosing call is paired with the received code for
                // the confirmation step.
                inputUserInfoView.confirmPhone(phone, code);
            }

        });
    }

    @Override
    public void goToRegistration() {
        inputUserInfoView.gotToRegistration();
    }

}
