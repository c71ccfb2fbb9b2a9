/*
 * Submits manually entered registration data and reacts to the result through the user-info view.
 * A "phone_confirm" API error sends the same data to phone confirmation, and success marks the
 * user as logged in and moves to the next step. onDestroy sets a destroyed flag that the callbacks
 * check first, because the sign-up request keeps running and its result may arrive after the views
 * have been released. Funnel events are logged only when preferences say registration tracking is
 * on.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.content.Context;

import com.brirelor.wakiex.domain.interactor.auth.SignUpUseCase;
import com.brirelor.wakiex.domain.model.TakeoffStatus;
import com.brirelor.wakiex.domain.model.errors.ApiErrorException;
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData;
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;
import com.brirelor.wakiex.presentation.view.auth.ISignUpView;

public class SignUpPresenter implements ISignUpPresenter {

    private final SignUpUseCase signUpUseCase;
    private final AppPreferences appPreferences;

    private Context context;
    private ISignUpView signUpView;
    private IInputUserInfoView inputInfoView;
    /**
     * Set by onDestroy, and checked first in both callbacks because the view fields are null after
     * destroy.
     */
    private boolean destroyed;

    public SignUpPresenter(SignUpUseCase signUpUseCase, AppPreferences appPreferences) {
        this.signUpUseCase = signUpUseCase;
        this.appPreferences = appPreferences;
    }

    @Override
    public void init(Context context, ISignUpView signUpView, IInputUserInfoView inputInfoView) {
        this.context = context;
        this.signUpView = signUpView;
        this.inputInfoView = inputInfoView;
    }

    @Override
    public void onDestroy() {
        // The use case is not unsubscribed here, so the flag is the only guard for late results.
        destroyed = true;
        context = null;
        signUpView = null;
        inputInfoView = null;
    }

    @Override
    public void signUp(SignUpUserData userData) {
        signUpView.setInProgress(true);

        signUpUseCase.init(userData);
        signUpUseCase.execute(new DefaultSubscriber<TakeoffStatus>(context) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base error handling still runs after destroy; only the view updates are
                // skipped.
                if (destroyed) return;

                signUpView.setInProgress(false);

                if (e instanceof ApiErrorException) {
                    // Only the "phone_confirm" API error has a follow-up, which resends the
                    // original data for phone confirmation; every other error just hides progress.
                    if ("phone_confirm".equals(((ApiErrorException) e).getApiError().getError())) {
                        inputInfoView.confirmPhone(userData);
                    }
                }

            }

            @Override
            public void onNext(TakeoffStatus takeoffStatus) {
                super.onNext(takeoffStatus);
                if (destroyed) return;

                signUpView.setInProgress(false);

                // The view is told about the login before it moves on, so nextOrFinish runs as a
                // logged-in user.
                inputInfoView.onLoggedIn();
                inputInfoView.nextOrFinish();

                // The completion is logged after the view has been updated.
                logRegFunnelEvent("ManualFlowCompleted");
            }
        });
    }

    @Override
    public void goToLogin() {
        // The login link in manual sign-up goes to the phone login screen.
        inputInfoView.gotToLoginByPhone();
    }

    private void logRegFunnelEvent(String state) {
        // Funnel events are sent only while preferences report that registration still needs
        // tracking.
        if (appPreferences.needToTrackRegistration()) {
            BrirelorAnalytics.logEvent("RegistrationFunnel", state);
        }
    }

}
