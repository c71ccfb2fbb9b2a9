/*
 * Phone confirmation while creating an account. The sign-up data arrives as a Parcelable argument
 * and supplies the phone number. As soon as the view is created, the data is handed to the
 * presenter and the first SMS code is requested. Unlike the sign-in screen, this fragment makes
 * the first code request itself.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.os.Bundle;
import android.view.View;

import com.brirelor.wakiex.domain.model.helpers.SignUpUserData;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerConfirmPhoneSignUpComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.ConfirmPhoneSignUpModule;
import com.brirelor.wakiex.presentation.presenter.auth.IBaseConfirmPhonePresenter;
import com.brirelor.wakiex.presentation.presenter.auth.IConfirmPhoneSignUpPresenter;

public class ConfirmPhoneSignUpFragment extends BaseConfirmPhoneFragment<IConfirmPhoneSignUpPresenter> {

    private SignUpUserData userData;

    public static ConfirmPhoneSignUpFragment newInstance(SignUpUserData userData) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_USER_DATA", userData);

        ConfirmPhoneSignUpFragment fragment = new ConfirmPhoneSignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded in onCreate because getPhone(), used by the base onViewCreated, reads from it.
        userData = getArguments().getParcelable("ARG_USER_DATA");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset to SMS_MAIN so that the texts and the next resend step start from the first
        // channel, including when the view is recreated on the same instance.
        currentRequestType = IBaseConfirmPhonePresenter.RequestType.SMS_MAIN;
        // The user data is set before requestCode, so the presenter has it when the request
        // starts.
        presenter.setSignUpUserData(userData);
        presenter.requestCode(IBaseConfirmPhonePresenter.RequestType.SMS_MAIN);
    }

    @Override
    protected String getPhone() {
        return userData.getPhone();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerConfirmPhoneSignUpComponent.builder()
                .appComponent(appComponent)
                .confirmPhoneSignUpModule(new ConfirmPhoneSignUpModule())
                .build()
                .inject(this);
    }
}
