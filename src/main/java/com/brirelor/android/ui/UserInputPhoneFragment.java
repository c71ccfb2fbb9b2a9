/*
 * Phone entry page: it logs "show_phone_dialog" when created and submits the entered number to the
 * controller's createPhone.
 */
package com.brirelor.android.ui;

import android.os.Bundle;

import com.brirelor.android.model.profile.ComplexPhone;

public class UserInputPhoneFragment extends BaseInputPhoneFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.trackDataDialog("show_phone_dialog");
    }

    @Override
    protected void submitPhone(ComplexPhone phone) {
        getController().createPhone(phone.getPhone());
    }
}
