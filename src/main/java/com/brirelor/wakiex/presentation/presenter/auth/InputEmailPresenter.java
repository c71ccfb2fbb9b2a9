/*
 * Requests a confirmation code for an email address and hands the email and returned code to the
 * user-info view. init must run before requestCode, because the callbacks use the stored context
 * and views. The progress indicator is switched on before the request and off on either outcome.
 * onDestroy unsubscribes the use case and then drops the context and view references.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.content.Context;

import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByEmailUseCase;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.view.auth.IInputEmailView;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

public class InputEmailPresenter implements IInputEmailPresenter {

    private final RequestCodeByEmailUseCase requestCodeByEmailUseCase;

    private Context context;
    private IInputEmailView inputEmailView;
    private IInputUserInfoView inputUserInfoView;

    public InputEmailPresenter(RequestCodeByEmailUseCase requestCodeByEmailUseCase) {
        this.requestCodeByEmailUseCase = requestCodeByEmailUseCase;
    }

    @Override
    public void init(Context context, IInputEmailView inputEmailView, IInputUserInfoView inputUserInfoView) {
        this.context = context;
        this.inputEmailView = inputEmailView;
        this.inputUserInfoView = inputUserInfoView;
    }

    @Override
    public void onDestroy() {
        // The use case is unsubscribed before the view fields it reports into are cleared.
        requestCodeByEmailUseCase.unsubscribe();

        context = null;
        inputEmailView = null;
        inputUserInfoView = null;
    }

    @Override
    public void requestCode(String email) {
        inputEmailView.setInProgress(true);

        // The use case keeps the email from init and uses it on the next execute, so the two calls
        // must stay in this order.
        requestCodeByEmailUseCase.init(email);
        requestCodeByEmailUseCase.execute(new DefaultSubscriber<String>(context) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // On failure only the progress indicator is reset, and the user stays on the email
                // screen.
                inputEmailView.setInProgress(false);
            }

            @Override
            public void onNext(String code) {
                super.onNext(code);

                inputEmailView.setInProgress(false);
                // The email from the enclosing call and the received code both go to the next
                // confirmation step together.
                inputUserInfoView.confirmEmail(email, code);
            }

        });
    }

}
