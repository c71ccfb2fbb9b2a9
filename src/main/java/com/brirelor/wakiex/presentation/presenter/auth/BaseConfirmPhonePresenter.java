/*
 * Drives a phone confirmation screen: it asks the server to send a code by SMS or by phone call,
 * keeps the token that comes back, and builds the subscriber that finishes login once a subclass
 * submits the code. init must run before requestCode, because requestCode uses the view and
 * context that init stores, and setPhone must be called before any request. Subclasses choose
 * sign-in or sign-up through isRegistration and implement confirmCode using the shared token and
 * confirmPhoneView.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.content.Context;

import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.domain.model.AuthResponse;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.view.auth.IConfirmPhoneView;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

import rx.Subscriber;

public abstract class BaseConfirmPhonePresenter implements IBaseConfirmPhonePresenter {

    private final RequestCodeByPhoneUseCase requestCodeByPhoneUseCase;
    private final RequestCallByPhoneUseCase requestCallByPhoneUseCase;
    protected IConfirmPhoneView confirmPhoneView;
    /**
     * Holds the latest token, either passed in through setToken or written by the onNext of a code
     * or call request; subclasses send it along with the entered code.
     */
    protected String token;

    private Context context;
    private IInputUserInfoView inputUserInfoView;
    private String phone;
    /**
     * Set once in onDestroy and never reset. Subscribers check it before touching the views that
     * onDestroy has nulled.
     */
    private boolean viewDestroyed;

    protected BaseConfirmPhonePresenter(RequestCodeByPhoneUseCase requestCodeByPhoneUseCase,
                                        RequestCallByPhoneUseCase requestCallByPhoneUseCase) {
        this.requestCodeByPhoneUseCase = requestCodeByPhoneUseCase;
        this.requestCallByPhoneUseCase = requestCallByPhoneUseCase;
    }

    @Override
    public void init(Context context, IConfirmPhoneView view, IInputUserInfoView inputUserInfoView) {
        this.context = context;
        this.confirmPhoneView = view;
        this.inputUserInfoView = inputUserInfoView;

        view.restartCounter();
    }

    @Override
    public void onDestroy() {
        viewDestroyed = true;

        requestCodeByPhoneUseCase.unsubscribe();
        requestCallByPhoneUseCase.unsubscribe();

        context = null;
        confirmPhoneView = null;
        inputUserInfoView = null;
    }

    @Override
    public void requestCode(RequestType type) {
        confirmPhoneView.restartCounter();
        // Both call types go to the same requestCall, which takes only the phone. For SMS the
        // reserved flag is passed on: SMS_RESERVED calls requestCode(true), which on a sign-in
        // screen inits with (phone, true, true).
        switch (type) {
            case CALL_MAIN:
            case CALL_RESERVED:
                requestCall();
                break;
            case SMS_MAIN:
                requestCode(false);
                break;
            case SMS_RESERVED:
                requestCode(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    private void requestCode(boolean reserved) {
        // The second argument is the negation of isRegistration, so it is true for sign-in and
        // false for sign-up.
        requestCodeByPhoneUseCase.init(phone, !isRegistration(), reserved);
        requestCodeByPhoneUseCase.execute(new DefaultSubscriber<String>(context) {
            @Override
            public void onNext(String result) {
                super.onNext(result);

                // Replaces the stored token, so confirmCode sends the token from the most recent
                // request.
                setToken(result);
            }
        });
    }

    private void requestCall() {
        requestCallByPhoneUseCase.init(phone);
        requestCallByPhoneUseCase.execute(new DefaultSubscriber<String>(context) {
            @Override
            public void onNext(String result) {
                super.onNext(result);

                setToken(result);
            }
        });
    }

    protected abstract Boolean isRegistration();

    protected Subscriber<AuthResponse> getConfirmSubscriber() {
        return getConfirmSubscriber(null);
    }

    /**
     * The optional runnable runs only after a successful response and only if the screen was not
     * destroyed. Passing null means nothing extra runs.
     */
    protected Subscriber<AuthResponse> getConfirmSubscriber(Runnable runnable) {
        return new DefaultSubscriber<AuthResponse>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (viewDestroyed) return;

                // Clears the progress state that subclasses set before executing, so the user can
                // retry.
                confirmPhoneView.setInProgress(false);
            }

            @Override
            public void onNext(AuthResponse result) {
                super.onNext(result);

                if (viewDestroyed) return;

                inputUserInfoView.onLoggedIn();
                inputUserInfoView.nextOrFinish();

                if (runnable != null) {
                    runnable.run();
                }
            }
        };
    }
}
