/*
 * Drives the user-info input screen. init stores the context and view, then subscribes to takeoff
 * status updates and forwards each one to the view. When login completes, it loads the local
 * profile, hands it to the support, crash-reporting and analytics helpers, and sends a
 * registration event if preferences allow. onDestroy ends the takeoff subscription and clears the
 * view and context references.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.content.Context;

import com.brirelor.wakiex.data.foundation.CrashlyticsUtils;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.model.TakeoffStatus;
import com.brirelor.wakiex.domain.model.analytics.AnalyticsCategory;
import com.brirelor.wakiex.domain.model.analytics.AnalyticsEvent;
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics;
import com.brirelor.wakiex.presentation.helper.SupportHelper;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

import java.util.Map;

public class InputUserInfoPresenter implements IInputUserInfoPresenter {

    /**
     * Use cases and preferences arrive here; the view and context are set later by init.
     */
    public InputUserInfoPresenter(GetTakeoffUpdatesUseCase getTakeoffUpdatesUseCase,
                                  GetLocalProfileUseCase getLocalProfileUseCase,
                                  SendAnalyticsUseCase sendAnalyticsUseCase,
                                  AppPreferences appPreferences) {
        this.getTakeoffUpdatesUseCase = getTakeoffUpdatesUseCase;
        this.getLocalProfileUseCase = getLocalProfileUseCase;
        this.sendAnalyticsUseCase = sendAnalyticsUseCase;
        this.appPreferences = appPreferences;
    }

    /**
     * Null before init and after onDestroy; between them it is passed to the takeoff subscriber.
     */
    private Context context;

    private final GetTakeoffUpdatesUseCase getTakeoffUpdatesUseCase;
    private final GetLocalProfileUseCase getLocalProfileUseCase;
    private final SendAnalyticsUseCase sendAnalyticsUseCase;
    private final AppPreferences appPreferences;

    private IInputUserInfoView view;

    @Override
    public void init(Context context, IInputUserInfoView view) {
        this.context = context;
        this.view = view;
        // Subscribing only after both fields are set lets the subscriber be built with the stored
        // context and reach the view.
        subscribeToTakeoff();
    }

    @Override
    public void onDestroy() {
        // Ends the takeoff stream started in init before the view reference is cleared.
        getTakeoffUpdatesUseCase.unsubscribe();
        view = null;
        this.context = null;
    }

    @Override
    public void onLoggedIn() {
        // Every helper below receives the same locally stored profile; the registration event is
        // tagged with its id and carries no extra parameters.
        getLocalProfileUseCase.execute(profile -> {
            SupportHelper.INSTANCE.createUser(profile, appPreferences);
            CrashlyticsUtils.INSTANCE.updateUser(profile);
            BrirelorAnalytics.INSTANCE.logLoginEvent(profile.getId());
            BrirelorAnalytics.INSTANCE.updateUser(profile);
            sendRegistrationAnalytics(AnalyticsEvent.REGISTERED, profile.getId(), null);
        });
    }

    private void sendRegistrationAnalytics(AnalyticsEvent event, String userId, Map<String, String> params) {
        // When the preference flag is false, the use case is neither initialised nor executed.
        if (!appPreferences.shouldSendRegistrationAnalytics()) {
            return;
        }

        // The use case is configured by init first, then execute runs it with this category,
        // event, user id and params.
        sendAnalyticsUseCase.init(AnalyticsCategory.REGISTRATION, event, userId, params);
        sendAnalyticsUseCase.execute(new DefaultSubscriber<Void>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Void response) {
                super.onNext(response);
            }

            // Overridden as a no-op, so this subscriber takes no action when authorization is
            // required.
            @Override
            protected void needAuthorization() {
                // do nothing
            }
        });
    }

    private void subscribeToTakeoff() {
        getTakeoffUpdatesUseCase.execute(new DefaultSubscriber<TakeoffStatus>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After any error a new subscriber is created and the subscription restarts, so
                // takeoff updates keep reaching the view.
                subscribeToTakeoff();
            }

            @Override
            public void onNext(TakeoffStatus takeoffStatus) {
                super.onNext(takeoffStatus);
                view.onTakeoffUpdated(takeoffStatus);
            }

            @Override
            protected void needAuthorization() {
                // do nothing
            }
        });
    }
}
