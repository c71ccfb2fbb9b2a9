/*
 * Handles sign-in on a screen for users who are not logged in. It starts Facebook, Google or
 * Twitter sign-in, turns each provider's token into a server login through a use case, and then
 * sends the user either to the required profile fields or to the main activity. init sets up all
 * three SDKs and must run before any join method or onActivityResult. Every provider result and
 * every child auth screen comes back through onActivityResult, which the host activity must
 * forward. Subclasses can override startMainActivity and socialRegComplete, and the destroyed flag
 * stops subscriber callbacks after onDestroy.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.brirelor.android.R;
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaFacebookUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaGoogleUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaTwitterUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.model.TakeoffStatus;
import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField;
import com.brirelor.wakiex.presentation.activity.auth.InputUserInfoActivity;
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics;
import com.brirelor.wakiex.presentation.foundation.IntercomUtils;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.view.auth.IBaseNoAuthView;

import java.util.Arrays;
import java.util.List;

public class BaseNoAuthPresenter
        implements GoogleApiClient.ConnectionCallbacks,
                   GoogleApiClient.OnConnectionFailedListener,
                   IBaseNoAuthPresenter {

    protected final AppPreferences appPreferences;
    private final LoginViaFacebookUseCase loginViaFacebookUseCase;
    private final LoginViaGoogleUseCase loginViaGoogleUseCase;
    private final LoginViaTwitterUseCase loginViaTwitterUseCase;
    private final GetLocalProfileUseCase getLocalProfileUseCase;
    protected Activity activity;
    /**
     * Package-private; built in init with auto-management tied to the activity.
     */
    GoogleApiClient googleApiClient;
    private CallbackManager callbackManager;
    private IBaseNoAuthView view;
    private TwitterAuthClient twitterAuthClient;
    /**
     * twitterAuthClient calls this after joinViaTwitter. On success, the session's token secret
     * and token go to the server login.
     */
    private final Callback<TwitterSession> twitterSessionCallback = new Callback<TwitterSession>() {
        @Override
        public void success(Result<TwitterSession> result) {
            loginViaTwitter(result.data.getAuthToken().secret, result.data.getAuthToken().token);
        }

        @Override
        public void failure(TwitterException e) {
            view.onSocialError(e.getLocalizedMessage());
        }
    };
    /**
     * Set in onDestroy and never reset. SocialLoginSubscriber returns early when it is set,
     * because view and activity are null by then.
     */
    private boolean destroyed;
    private final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            loginViaFacebook(loginResult.getAccessToken().getToken());
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
            view.onSocialError(error.getLocalizedMessage());
        }
    };

    BaseNoAuthPresenter(
            AppPreferences appPreferences,
            LoginViaFacebookUseCase loginViaFacebookUseCase,
            LoginViaGoogleUseCase loginViaGoogleUseCase,
            LoginViaTwitterUseCase loginViaTwitterUseCase,
            GetLocalProfileUseCase getLocalProfileUseCase) {

        this.appPreferences = appPreferences;
        this.loginViaFacebookUseCase = loginViaFacebookUseCase;
        this.loginViaGoogleUseCase = loginViaGoogleUseCase;
        this.loginViaTwitterUseCase = loginViaTwitterUseCase;
        this.getLocalProfileUseCase = getLocalProfileUseCase;
    }

    public void init(Activity activity, IBaseNoAuthView noAuthView) {
        this.activity = activity;
        this.view = noAuthView;

        // Facebook is set up and its callback registered here because the login result reaches
        // facebookCallback only through callbackManager.
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);

        Twitter.initialize(activity);
        twitterAuthClient = new TwitterAuthClient();

        final GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.server_client_id))
                .requestProfile()
                .requestEmail()
                .build();
        // enableAutoManage needs a FragmentActivity, so the cast throws ClassCastException for any
        // other Activity.
        googleApiClient = new GoogleApiClient
                .Builder(activity)
                .enableAutoManage((FragmentActivity) activity, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        googleApiClient.registerConnectionCallbacks(this);
        googleApiClient.connect();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        activity = null;
        view = null;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Twitter gets only results carrying its own request code. The callbackManager below is
        // given every result and picks out its own.
        int twitterRequestCode = twitterAuthClient.getRequestCode();
        if (requestCode == twitterRequestCode) {
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }

        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Google sign-in was started with 9001 in joinViaGoogle. A null or failed result is
        // dropped, but true is still returned because the code was handled here.
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null && result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                String idToken = acct.getIdToken();
                loginViaGoogle(idToken);
            }

            return true;
        } else if (requestCode == 234
                || requestCode == 143
                || requestCode == 593
                || requestCode == 543) {

            // registerManually uses 234, loginWithPhone uses 593 and the required-fields step uses
            // 543. On a result other than OK, the child's result code picks the next step: 1
            // finishes this activity, 2 opens manual sign-up, 3 opens phone sign-in, and any other
            // value does nothing. For example, returning from phone sign-in with 2 starts sign-up
            // with 234, and that screen's result comes back here too.
            if (resultCode == Activity.RESULT_OK) {
                startMainActivity();
            } else {
                switch (resultCode) {
                    case 1:
                        activity.finish();
                        break;
                    case 2:
                        registerManually();
                        break;
                    case 3:
                        loginWithPhone();
                        break;
                    default:
                        break;
                }
            }

            return true;
        }

        // Facebook and Twitter results also end up here, so the caller sees false for them even
        // though they were passed on above.
        return false;
    }

    @Override
    public void joinViaFb() {
        // The permissions come from a string array resource. The outcome reaches facebookCallback
        // through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(activity,
                Arrays.asList(activity.getResources().getStringArray(R.array.facebook_read_permissions)));
    }

    @Override
    public void joinViaGoogle() {
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // This code must match the 9001 check in onActivityResult.
        activity.startActivityForResult(intent, 9001);
    }

    @Override
    public void joinViaTwitter() {
        twitterAuthClient.authorize(activity, twitterSessionCallback);
    }

    private void loginViaTwitter(String secret, String token) {
        // The loader shown here is hidden by SocialLoginSubscriber on either error or result.
        view.showLoader(true);

        loginViaTwitterUseCase.init(secret, token);
        loginViaTwitterUseCase.execute(new SocialLoginSubscriber(activity, false));
    }

    private void loginViaFacebook(String token) {
        view.showLoader(true);

        loginViaFacebookUseCase.setToken(token);
        loginViaFacebookUseCase.execute(new SocialLoginSubscriber(activity, false));
    }

    private void loginViaGoogle(String idToken) {
        view.showLoader(true);

        loginViaGoogleUseCase.init(idToken);
        // Only the Google login builds its subscriber with isGoogle true, and that value is passed
        // on to socialRegComplete.
        loginViaGoogleUseCase.execute(new SocialLoginSubscriber(activity, true));
    }

    protected void startMainActivity() {
        MainActivity.start(activity);
    }

    protected void logRegFunnelEvent(String event) {
        // Events are logged only while the preferences say registration is being tracked.
        if (appPreferences.needToTrackRegistration()) {
            BrirelorAnalytics.logEvent("RegistrationFunnel", event);
        }
    }

    protected final void loginWithPhone() {
        // 593 brings this screen's result back into the child-screen branch of onActivityResult.
        InputUserInfoActivity.startSigningInWPhoneForResult(activity, 593);
        logRegFunnelEvent("ManualFlowLogin");
    }

    protected final void registerManually() {
        InputUserInfoActivity.startSigningUpForResult(activity, 234);
        logRegFunnelEvent("ManualFlowSignUp");
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Called after each successful social login, before navigation. It is empty here, so only
     * subclasses give it any effect.
     */
    protected void socialRegComplete(boolean isGoogle) {

    }

    private class SocialLoginSubscriber extends DefaultSubscriber<TakeoffStatus> {

        /**
         * Tells socialRegComplete which provider's login finished.
         */
        private boolean isGoogle;

        public SocialLoginSubscriber(Context context, boolean isGoogle) {
            super(context);
            this.isGoogle = isGoogle;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Checked after super, so the base handling still runs after onDestroy while the
            // nulled view is left alone.
            if (destroyed) return;
            view.showLoader(false);
        }

        @Override
        public void onNext(TakeoffStatus takeoffStatus) {
            super.onNext(takeoffStatus);

            if (destroyed) return;
            view.showLoader(false);

            // A null or empty list goes straight to the main activity. Otherwise the
            // required-fields screen opens with 543, and its result is handled in
            // onActivityResult.
            final List<ProfileRequiredField> requiredFieldList = takeoffStatus.getProfileRequiredFields();

            // Loads the stored profile and hands it to IntercomUtils and CrashlyticsUtils.
            getLocalProfileUseCase.execute(profile -> {
                IntercomUtils.createUser(profile, appPreferences);
                CrashlyticsUtils.INSTANCE.updateUser(profile);
            });

            socialRegComplete(isGoogle);

            if (requiredFieldList != null && !requiredFieldList.isEmpty()) {
                InputUserInfoActivity.startInputRequiredFieldsForResult(activity, requiredFieldList, 543);
            } else {
                startMainActivity();
            }
        }

    }

}
