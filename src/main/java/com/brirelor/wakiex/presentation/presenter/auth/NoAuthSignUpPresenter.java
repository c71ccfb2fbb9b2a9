/*
 * Presents the registration screen for users who are not logged in and chooses between phone login
 * and manual registration using a device flag. The flag is read from preferences at init and then
 * refreshed from server sign settings. The presenter also logs registration-funnel events for each
 * sign-up choice and completion. clearUserData clears local and third-party session state. Google
 * sign-out happens at once if the client is connected, otherwise needSignOut defers it to
 * onConnected.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.iid.InstanceID;
import com.twitter.sdk.android.core.TwitterCore;
import com.brirelor.android.R;
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils;
import com.brirelor.wakiex.data.storage.IMemoryCache;
import com.brirelor.wakiex.domain.NetworkSettings;
import com.brirelor.wakiex.domain.interactor.ClearUserDataUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaFacebookUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaGoogleUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaTwitterUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetSignSettingsUseCase;
import com.brirelor.wakiex.domain.model.SignSettings;
import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField;
import com.brirelor.wakiex.presentation.activity.auth.InputUserInfoActivity;
import com.brirelor.wakiex.presentation.activity.auth.NoAuthSignInActivity;
import com.brirelor.wakiex.presentation.foundation.IntercomUtils;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.service.WsService;
import com.brirelor.wakiex.presentation.view.auth.INoAuthSignUpView;

import java.io.IOException;
import java.util.List;

import retrofit2.Retrofit;

public class NoAuthSignUpPresenter extends BaseNoAuthPresenter implements INoAuthSignUpPresenter {

    private final GetSignSettingsUseCase getSignSettingsUseCase;
    private final ClearUserDataUseCase clearUserDataUseCase;
    private final NetworkSettings networkSettings;
    private final Retrofit attachmentRestClient;
    private final NotificationHelper notificationHelper;
    private final IMemoryCache memoryCache;

    /**
     * Chooses the sign-up path. Its first value comes from preferences, and loadSignSettings may
     * overwrite it with the server value.
     */
    private boolean deviceWithPhone;
    /**
     * Set while a Google sign-out is still pending, and cleared once signOut has actually been
     * issued.
     */
    private boolean needSignOut;
    private INoAuthSignUpView view;
    /**
     * Set to true after the user first picks manual registration, so a later social choice is
     * logged as a switch from the manual flow.
     */
    private boolean manualWasClicked;

    public NoAuthSignUpPresenter(LoginViaFacebookUseCase loginViaFacebookUseCase,
                                 LoginViaGoogleUseCase loginViaGoogleUseCase,
                                 LoginViaTwitterUseCase loginViaTwitterUseCase,
                                 GetLocalProfileUseCase getLocalProfileUseCase,
                                 GetSignSettingsUseCase getSignSettingsUseCase,
                                 ClearUserDataUseCase clearUserDataUseCase,
                                 AppPreferences appPreferences,
                                 NetworkSettings networkSettings,
                                 Retrofit attachmentRestClient,
                                 NotificationHelper notificationHelper,
                                 IMemoryCache memoryCache) {
        super(appPreferences, loginViaFacebookUseCase, loginViaGoogleUseCase,
                loginViaTwitterUseCase, getLocalProfileUseCase);

        this.getSignSettingsUseCase = getSignSettingsUseCase;
        this.clearUserDataUseCase = clearUserDataUseCase;
        this.networkSettings = networkSettings;
        this.attachmentRestClient = attachmentRestClient;
        this.notificationHelper = notificationHelper;
        this.memoryCache = memoryCache;
    }

    @Override
    public void init(Activity activity, INoAuthSignUpView view) {
        super.init(activity, view);

        this.view = view;

        // The cached value is read first so a tap before the settings arrive still takes a path.
        deviceWithPhone = appPreferences.getDeviceWithPhone();
        loadSignSettings();
    }

    private void loadSignSettings() {
        getSignSettingsUseCase.execute(new DefaultSubscriber<SignSettings>() {

            @Override
            public void onNext(SignSettings signSettings) {
                super.onNext(signSettings);

                // The server value replaces the cached one and is saved for the next init.
                deviceWithPhone = signSettings.getDeviceWithPhone();
                appPreferences.setDeviceWithPhone(deviceWithPhone);
            }

        });
    }

    @Override
    public void onSignInClicked() {
        NoAuthSignInActivity.start(activity);
    }

    @Override
    public void onSignUpClicked() {
        // For example, if the cached flag is false and the server returns true, a tap before the
        // response registers manually and a tap after it logs in with the phone.
        if (deviceWithPhone) {
            loginWithPhone();
        } else {
            registerManually();
            // The flag is set only on the manual branch and is never reset here, so it stays true
            // for this presenter.
            manualWasClicked = true;
        }
    }

    @Override
    public void requestInputRequiredFields(List<ProfileRequiredField> requiredFields) {
        // The required fields go to the input activity, and the result comes back under request
        // code 543.
        InputUserInfoActivity.startInputRequiredFieldsForResult(activity, requiredFields, 543);
    }

    @Override
    public void clearUserData() {
        // The flag is set before the clear starts, so if Google is not yet connected, onConnected
        // will still do the sign-out later.
        needSignOut = true;
        clearUserDataUseCase.execute(v -> {

            // Clear instance id, fb and twitter session tokens
            try {
                // A failure to delete the instance id is ignored, so the rest of the cleanup still
                // runs.
                InstanceID.getInstance(activity).deleteInstanceID();
            } catch (IOException ignored) { }
            TwitterCore.getInstance().getSessionManager().clearActiveSession();
            LoginManager.getInstance().logOut();
            AccessToken.setCurrentAccessToken(null);

            // Sign out from Google, otherwise postpone it until connected
            if (googleApiClient.isConnected()) {
                // The flag is cleared here because sign-out is issued right away, which stops
                // onConnected from signing out a second time.
                needSignOut = false;
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status -> {
                    // After sign-out the client is disconnected and connected again, so it starts
                    // a fresh session.
                    googleApiClient.disconnect();
                    googleApiClient.connect();
                });
            }

            // Revoke push notifications token
            try {
                // A failure to delete the push token is ignored as well, and the remaining steps
                // still run.
                InstanceID.getInstance(activity).deleteToken(activity.getString(R.string.gcm_defaultSenderId), "GCM");
            } catch (IOException ignored) { }
            notificationHelper.clearAllNotifications();

            // Clear app related user data
            appPreferences.clearUserRelated();

            // Restart ws service
            WsService.Companion.restart(activity);

            // Reset intercom credentials
            IntercomUtils.resetUser();

            // Clear crashlytics user info
            CrashlyticsUtils.INSTANCE.updateUser(null);

            // Clear memory cache
            memoryCache.clearCache();
        });
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Runs the sign-out that clearUserData deferred because the client was not connected at
        // the time.
        if (needSignOut) {
            needSignOut = false;
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status -> {
                googleApiClient.disconnect();
                googleApiClient.connect();
            });
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handler decides the result on its own, so this override returns whatever the
        // base returns.
        if (super.onActivityResult(requestCode, resultCode, data)) {
            return true;
        }

        return false;
    }

    @Override
    public void joinViaGoogle() {
        super.joinViaGoogle();

        // The Google choice is logged differently depending on whether manual registration was
        // tried first.
        if (manualWasClicked) {
            logRegFunnelEvent("ManualFlowThenGoogle");
        } else {
            logRegFunnelEvent("GoogleFlowChosen");
        }
    }

    @Override
    public void joinViaFb() {
        super.joinViaFb();

        // The Facebook choice uses the same rule as Google.
        if (manualWasClicked) {
            logRegFunnelEvent("ManualFlowThenFacebook");
        } else {
            logRegFunnelEvent("FacebookFlowChosen");
        }
    }

    @Override
    public void openEula() {
        try {
            // Any exception while opening the agreement page is printed and swallowed, for example
            // when no app can handle the view intent.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/help/rules/?app=android")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void socialRegComplete(boolean isGoogle) {
        // When isGoogle is true the Google completion event is logged, and every other completion
        // is logged as Facebook.
        if(isGoogle) {
            logRegFunnelEvent("GoogleFlowCompleted");
        } else {
            logRegFunnelEvent("FacebookFlowCompleted");
        }
    }
}
