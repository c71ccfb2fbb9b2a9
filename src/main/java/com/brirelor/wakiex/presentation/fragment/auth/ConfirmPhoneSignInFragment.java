/*
 * Phone confirmation for signing in. newInstance stores the phone number and a token. onCreate
 * reads them into fields. onViewCreated then hands the token to the presenter, after the base
 * class has shown the number and initialised the presenter. getPhone returns the stored number to
 * the base class.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.os.Bundle;
import android.view.View;

import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerConfirmPhoneSignInComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.ConfirmPhoneSignInModule;
import com.brirelor.wakiex.presentation.presenter.auth.IConfirmPhoneSignInPresenter;

public class ConfirmPhoneSignInFragment extends BaseConfirmPhoneFragment<IConfirmPhoneSignInPresenter> {

    private String token;
    private String phone;

    public static ConfirmPhoneSignInFragment newInstance(String phone, String token) {
        Bundle args = new Bundle();
        args.putString("ARG_TOKEN", token);
        args.putString("ARG_PHONE", phone);

        ConfirmPhoneSignInFragment fragment = new ConfirmPhoneSignInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate because the base onViewCreated calls getPhone(), which needs phone set
        // before the view exists.
        token = getArguments().getString("ARG_TOKEN");
        phone = getArguments().getString("ARG_PHONE");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the presenter has already been initialised with this view and the
        // phone number.
        presenter.setToken(token);
    }

    @Override
    protected String getPhone() {
        return phone;
    }

    /**
     * Builds this screen's Dagger component and injects this fragment with it.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerConfirmPhoneSignInComponent.builder()
                .appComponent(appComponent)
                .confirmPhoneSignInModule(new ConfirmPhoneSignInModule())
                .build()
                .inject(this);
    }
}
