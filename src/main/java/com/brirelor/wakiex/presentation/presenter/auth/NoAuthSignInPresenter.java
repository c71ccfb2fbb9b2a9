/*
 * Presents the sign-in screen for users who are not logged in, and routes each sign-in choice
 * either to the shared input activity (email or phone) or to the social logins inherited from the
 * base presenter. Each choice also logs the same registration-funnel event. The activity used for
 * navigation is stored by the base class during init, so init must come first.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

import android.app.Activity;

import com.brirelor.wakiex.domain.interactor.auth.LoginViaFacebookUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaGoogleUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaTwitterUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.activity.auth.InputUserInfoActivity;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.view.auth.INoAuthSignInView;

public class NoAuthSignInPresenter extends BaseNoAuthPresenter implements INoAuthSignInPresenter {

    private INoAuthSignInView view;

    public NoAuthSignInPresenter(LoginViaFacebookUseCase loginViaFacebookUseCase,
                                 LoginViaGoogleUseCase loginViaGoogleUseCase,
                                 LoginViaTwitterUseCase loginViaTwitterUseCase,
                                 GetLocalProfileUseCase getLocalProfileUseCase,
                                 AppPreferences appPreferences) {
        super(appPreferences, loginViaFacebookUseCase, loginViaGoogleUseCase,
                loginViaTwitterUseCase, getLocalProfileUseCase);
    }

    @Override
    public void init(Activity activity, INoAuthSignInView view) {
        // The base presenter keeps the activity and view first, and this class then keeps its own
        // view reference.
        super.init(activity, view);

        this.view = view;
    }


    @Override
    public void onSignInWEmailClicked() {
        // Email and phone sign-in both start with request code 593, so the result carries no code
        // that tells the two paths apart.
        InputUserInfoActivity.startSigningInWEmailForResult(activity, 593);
        logRegFunnelEvent("AuthorizationChosen");
    }

    @Override
    public void onSignUpWPhoneClicked() {
        InputUserInfoActivity.startSigningInWPhoneForResult(activity, 593);
        logRegFunnelEvent("AuthorizationChosen");
    }

    @Override
    public void joinViaFb() {
        super.joinViaFb();
        // The event is logged after the base login has been started, and the same event is logged
        // for every sign-in option.
        logRegFunnelEvent("AuthorizationChosen");
    }

    @Override
    public void joinViaGoogle() {
        super.joinViaGoogle();
        logRegFunnelEvent("AuthorizationChosen");
    }

    @Override
    public void onBackToRegistrationClicked() {
        // Leaving this screen is handled as a system back press.
        activity.onBackPressed();
    }
}
