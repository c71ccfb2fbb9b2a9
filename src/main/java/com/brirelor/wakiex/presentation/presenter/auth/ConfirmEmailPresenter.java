/*
 * Finishes email sign-in. confirmEmail sends the stored token and the user's code to the login use
 * case, then either reports success to the host flow or clears progress on failure. init must run
 * first, because confirmEmail reads the view, context and token that init stores. After onDestroy,
 * viewDestroyed stops callbacks from touching the nulled views.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.content.Context;

import com.brirelor.wakiex.domain.interactor.auth.LoginViaEmailUseCase;
import com.brirelor.wakiex.domain.model.AuthResponse;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.view.auth.IConfirmEmailView;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

public class ConfirmEmailPresenter implements IConfirmEmailPresenter {

    private final LoginViaEmailUseCase loginViaEmailUseCase;

    private Context context;
    private IConfirmEmailView confirmEmailView;
    private IInputUserInfoView inputUserInfoView;

    private boolean viewDestroyed;
    private String token;
    private String email;

    public ConfirmEmailPresenter(LoginViaEmailUseCase loginViaEmailUseCase) {
        this.loginViaEmailUseCase = loginViaEmailUseCase;
    }

    @Override
    public void init(Context context, IConfirmEmailView view, IInputUserInfoView inputUserInfoView,
                     String email, String token) {
        this.context = context;
        this.confirmEmailView = view;
        this.inputUserInfoView = inputUserInfoView;
        this.email = email;
        this.token = token;
    }

    @Override
    public void onDestroy() {
        viewDestroyed = true;

        context = null;
        confirmEmailView = null;
        inputUserInfoView = null;
        email = null;
        token = null;
    }

    @Override
    public void confirmEmail(String code) {
        confirmEmailView.setInProgress(true);
        // The token from init comes first and the entered code second; the third argument is
        // passed as null.
        loginViaEmailUseCase.init(token, code, null);
        loginViaEmailUseCase.execute(new DefaultSubscriber<AuthResponse>(context) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Returns after super because onDestroy has nulled both views.
                if (viewDestroyed) return;

                confirmEmailView.setInProgress(false);
            }

            @Override
            public void onNext(AuthResponse result) {
                super.onNext(result);

                if (viewDestroyed) return;

                // On success the user is marked logged in and the host flow moves to its next step
                // or finishes.
                inputUserInfoView.onLoggedIn();
                inputUserInfoView.nextOrFinish();
            }
        });
    }

}
