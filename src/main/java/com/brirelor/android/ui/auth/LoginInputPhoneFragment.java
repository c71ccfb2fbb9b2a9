/*
 * Phone entry screen for login. It inflates its own layout and records an analytics event when
 * created. When the base class submits a phone number, it sends only the plain phone string to the
 * controller to request a login code.
 */
package com.brirelor.android.ui.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirelor.android.R;
import com.brirelor.android.model.profile.ComplexPhone;
import com.brirelor.android.ui.BaseInputPhoneFragment;

public class LoginInputPhoneFragment extends BaseInputPhoneFragment {

    /*
     * Lifecycle
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.trackDataDialog("show_phone_login_dialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_split_login_input_phone, container, false);
    }

    /*
     * Methods
     */

    @Override
    protected void submitPhone(ComplexPhone complexPhone) {
        // Only getPhone() of the composite phone is passed, and this controller call takes no
        // transport argument, unlike the email screen's.
        getController().requestLoginCode(complexPhone.getPhone());
    }
}
