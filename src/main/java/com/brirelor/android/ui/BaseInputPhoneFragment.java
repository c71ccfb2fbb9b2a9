/*
 * Base for fragments that ask for a phone number with a country code and hand the result to a
 * subclass through submitPhone. The spinner is filled from the controller's phone countries and
 * preselected from the device locale. The done button validates the number, turns loading on and
 * submits a ComplexPhone built from the spinner and the text field. collectPhone also records the
 * chosen country on the shared ProfileController.
 */
package com.brirelor.android.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.InjectView;

import com.brirelor.android.R;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.model.profile.ComplexPhone;
import com.brirelor.android.model.profile.PhoneCountry;
import com.brirelor.android.widget.DoneDiscardBar;
import com.brirelor.android.widget.adapter.CountryCodesAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public abstract class BaseInputPhoneFragment extends BaseFragment {

    @Inject ProfileController controller;

    @InjectView(R.id.country_code_view) Spinner countryCodeView;
    @InjectView(R.id.phone_number_view) EditText phoneNumberView;

    protected ProfileController getController() {
        return controller;
    }

    /**
     * Assumes the spinner's adapter holds PhoneCountry items, as set in onViewCreated; the country
     * is stored on the controller before the phone object is built.
     */
    final ComplexPhone collectPhone() {
        PhoneCountry country = (PhoneCountry)countryCodeView.getSelectedItem();
        controller.setCountry(country);
        return new ComplexPhone(country, phoneNumberView.getText().toString());
    }

    protected abstract void submitPhone(ComplexPhone phone);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<PhoneCountry> countries = new ArrayList<>(controller.getPhoneCountries().values());
        CountryCodesAdapter adapter = new CountryCodesAdapter(getActivity());
        adapter.setItems(countries);
        this.countryCodeView.setAdapter(adapter);

        // The locale's country code is lowercased with a fixed locale so the result does not
        // depend on the device's language rules; a US locale looks up "us". When indexOfCode gives
        // -1, the spinner keeps its default selection.
        String myCountry = getResources().getConfiguration().locale.getCountry().toLowerCase(Locale.US);
        int idx = adapter.indexOfCode(myCountry);
        if (idx != -1) {
            this.countryCodeView.setSelection(idx);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        ((BaseActivity) getActivity()).getDoneDiscardBar().setOnDiscardDoneBarClickListener(new DoneDiscardBar.OnDiscardDoneBarClickListener() {
            @Override
            public void onDiscardClicked(DoneDiscardBar bar) {
                // ignore
            }

            @Override
            public void onDoneClicked(DoneDiscardBar bar) {
                Editable phone = phoneNumberView.getText();
                // Numbers under five characters are rejected: "1234" puts the invalid-phone error
                // on the field, while "12345" starts submission.
                if (!TextUtils.isEmpty(phone) && phone.length() >= 5) {
                    setLoading(true);
                    submitPhone(collectPhone());
                } else {
                    phoneNumberView.setError(getActivity().getString(R.string.invalid_phone));
                }
            }
        });
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);
        countryCodeView.setEnabled(isLoading);
        phoneNumberView.setEnabled(isLoading);
    }
}
