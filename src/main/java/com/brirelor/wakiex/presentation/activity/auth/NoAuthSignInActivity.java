/*
 * Sign-in screen for users who are not logged in. It builds its Dagger component, passes itself to
 * the presenter as both context and view, and forwards each button tap to a presenter method. The
 * presenter decides what happens for email, phone, return to registration and Twitter.
 */
package com.brirelor.wakiex.presentation.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerNoAuthSignInComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.NoAuthSignInModule;
import com.brirelor.wakiex.presentation.presenter.auth.INoAuthSignInPresenter;
import com.brirelor.wakiex.presentation.view.auth.INoAuthSignInView;

public class NoAuthSignInActivity extends BaseNoAuthActivity<INoAuthSignInPresenter>
        implements INoAuthSignInView {

    public static void start(Context context) {
        Intent intent = new Intent(context, NoAuthSignInActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        // presenter must already be set when super.onCreate returns, because init is called on it
        // straight after.
        super.onCreate(savedInstance);
        presenter.init(this, this);
    }

    @Override
    protected void setupComponent(AppComponent component) {
        // Dagger fills this activity's @Inject members from the app component and a fresh sign-in
        // module.
        DaggerNoAuthSignInComponent.builder()
                .appComponent(component)
                .noAuthSignInModule(new NoAuthSignInModule())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_no_auth_sign_in;
    }

    @OnClick
    void onSignInWEmail() {
        presenter.onSignInWEmailClicked();
    }

    @OnClick
    void onSignInWPhone() {
        presenter.onSignUpWPhoneClicked();
    }

    @OnClick
    void onBackToRegistrationClicked() {
        presenter.onBackToRegistrationClicked();
    }

    @OnClick
    void loginViewTwClick() {
        presenter.joinViaTwitter();
    }
}
