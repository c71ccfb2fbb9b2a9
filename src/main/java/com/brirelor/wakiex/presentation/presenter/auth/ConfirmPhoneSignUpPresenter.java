/*
 * Phone confirmation for sign-up. Code requests are made as a registration, and confirmCode sends
 * the collected sign-up data, token and code in one use case call. setSignUpUserData must be
 * called before confirmCode. Funnel events are logged when the presenter is built and after a
 * successful sign-up.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import com.brirelor.wakiex.domain.interactor.auth.ConfirmPhoneThenSignUpUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData;
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

public class ConfirmPhoneSignUpPresenter extends BaseConfirmPhonePresenter implements IConfirmPhoneSignUpPresenter {

    private final ConfirmPhoneThenSignUpUseCase confirmPhoneThenSignUpUseCase;
    private final AppPreferences appPreferences;

    private SignUpUserData signUpUserData;

    public ConfirmPhoneSignUpPresenter(RequestCodeByPhoneUseCase requestCodeByPhoneUseCase,
                                       RequestCallByPhoneUseCase requestCallByPhoneUseCase,
                                       ConfirmPhoneThenSignUpUseCase confirmPhoneThenSignUpUseCase,
                                       AppPreferences appPreferences) {
        super(requestCodeByPhoneUseCase, requestCallByPhoneUseCase);

        this.confirmPhoneThenSignUpUseCase = confirmPhoneThenSignUpUseCase;
        this.appPreferences = appPreferences;

        // appPreferences must be assigned before this call, because logRegFunnelEvent reads it.
        logRegFunnelEvent("ManualFlowNeedCode");
    }

    @Override
    public void setSignUpUserData(SignUpUserData data) {
     this.signUpUserData = data;
    }

    @Override
    protected Boolean isRegistration() {
        return true;
    }

    @Override
    public void confirmCode(String code) {
        confirmPhoneView.setInProgress(true);
        confirmPhoneThenSignUpUseCase.init(signUpUserData, token, code, null);
        // The completed event runs only after a successful response while the screen is still
        // alive, after the flow has moved on.
        confirmPhoneThenSignUpUseCase.execute(getConfirmSubscriber(() -> logRegFunnelEvent("ManualFlowCompleted")));
    }

    private void logRegFunnelEvent(String event) {
        // Logs only while the preferences say registration is being tracked.
        if (appPreferences.needToTrackRegistration()) {
            BrirelorAnalytics.logEvent("RegistrationFunnel", event);
        }
    }
}
