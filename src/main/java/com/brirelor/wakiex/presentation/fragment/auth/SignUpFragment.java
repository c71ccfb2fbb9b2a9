/*
 * Shows the sign-up form: profile inputs inherited from BaseInputProfileInfoFragment, plus a
 * country-code spinner loaded from the countries.json asset and a phone number field.
 * onDataChanged enables the next button only while isValid holds. The next button, or done or
 * enter in the phone field, runs validate and then signUp, which packs the nickname, birthday,
 * gender, phone and country code into SignUpUserData for the presenter. Focus on the phone field
 * swaps the login link for a phone description. The host activity must implement
 * IInputUserInfoView, and the presenter is released in onDestroy.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirelor.android.R;
import com.brirelor.wakiex.data.foundation.WsSettings;
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerSignUpComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.SignUpModule;
import com.brirelor.android.util.Keyboard;
import com.brirelor.wakiex.presentation.foundation.TextUtils;
import com.brirelor.wakiex.presentation.fragment.BaseInputProfileInfoFragment;
import com.brirelor.wakiex.presentation.model.ComplexPhone;
import com.brirelor.wakiex.presentation.model.PhoneCountry;
import com.brirelor.wakiex.presentation.presenter.auth.ISignUpPresenter;
import com.brirelor.wakiex.presentation.ui.adapter.auth.CountryCodesAdapter;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;
import com.brirelor.wakiex.presentation.view.auth.ISignUpView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SignUpFragment extends BaseInputProfileInfoFragment<ISignUpPresenter>
        implements ISignUpView {

    /**
     * Assigned by SignUpFragment_MembersInjector when setupComponent runs, and used in
     * onViewCreated to fill and preselect the country spinner.
     */
    @Inject protected Gson gson;
    @Inject protected AssetManager assetManager;
    @Inject protected WsSettings wsSettings;

    /**
     * Assigned by SignUpFragment_ViewBinding. phoneDescView and gotoLoginView swap visibility as
     * the phone field gains and loses focus.
     */
    @BindView(R.id.btn_next) View nextBtn;
    @BindView(R.id.goto_login) TextView gotoLoginView;
    @BindView(R.id.phone_country_code) Spinner countryCodeView;
    @BindView(R.id.phone_number) EditText phoneNumberView;
    @BindView(R.id.phone_number_description) View phoneDescView;

    // region Factory

    public static SignUpFragment newInstance() {
        Bundle args = new Bundle();
        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // endregion

    // region LifeCycle

    @Override
    public void onStart() {
        super.onStart();
        getSupportActionBar().setTitle(R.string.title_sign_up);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // signUp and onGotoLoginClick use the presenter without a null check, so they rely on
        // running before this point.
        presenter = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the next button's starting state before any input, so it starts disabled unless the
        // inputs are already valid.
        onDataChanged();

        // The phone field also gets the inherited textWatcher.
        phoneNumberView.addTextChangedListener(textWatcher);
        // Input stops at 15 characters, while validate and isValid require at least 5.
        phoneNumberView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
        phoneNumberView.setOnEditorActionListener((v, actionId, event) -> {
            // Same handling as the login screen: the soft keyboard's done action or a hardware
            // enter key-down submits. Returning false on failed validation lets default handling
            // run.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null &&
                    event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                if (validate()) {
                    signUp();
                    return true;
                }
            }
            return false;
        });
        // On focus the form scrolls to the bottom and the phone description replaces the login
        // link. On losing focus the link returns only if the field is empty, so a typed number
        // keeps the description visible.
        phoneNumberView.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                scroll.fullScroll(View.FOCUS_DOWN);
                gotoLoginView.setVisibility(View.GONE);
                phoneDescView.setVisibility(View.VISIBLE);
            } else {
                if (phoneNumberView.getText().length() == 0) {
                    gotoLoginView.setVisibility(View.VISIBLE);
                    phoneDescView.setVisibility(View.GONE);
                }
            }
        });
        gotoLoginView.setText(TextUtils.formatTextWithUnderline(getString(R.string.reg_goto_login)));

        final CountryCodesAdapter countryCodesAdapter = new CountryCodesAdapter(getFullPhoneCountryList(), true);
        countryCodeView.setAdapter(countryCodesAdapter);
        // A result of -1 leaves the spinner at its default first position.
        final int selectedCountryPosition =
                countryCodesAdapter.getItemPositionByCountryCode(wsSettings.getCountryCode());
        if (selectedCountryPosition != -1) countryCodeView.setSelection(selectedCountryPosition);

        // The keyboard opens on the name field, not the phone field, once the posted task runs
        // after layout.
        nameEdit.post(() -> Keyboard.INSTANCE.showKeyboard(nameEdit));

        // The cast throws ClassCastException if the host activity does not implement
        // IInputUserInfoView.
        presenter.init(getActivity(), this, (IInputUserInfoView) getActivity());
    }

    // endregion

    private List<PhoneCountry> getFullPhoneCountryList() {
        return readCountries(assetManager, gson);
    }

    /**
     * Same parse as the login screen: the list is sorted by name ignoring case, an IOException is
     * logged and yields an empty list, and the stream is closed in finally.
     */
    private List<PhoneCountry> readCountries(AssetManager am, Gson gson) {
        InputStream is = null;
        List<PhoneCountry> countries = new ArrayList<>();
        try {
            is = am.open("countries.json");
            Reader reader = new InputStreamReader(is);
            countries = gson.fromJson(reader, new TypeToken<List<PhoneCountry>>() {}.getType());

            Collections.sort(countries, (lhs, rhs) -> lhs.getName().compareToIgnoreCase(rhs.getName()));

            return countries;
        } catch (IOException exception) {
            Timber.e(exception, null);
            return countries;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {/*ignored*/}
            }
        }
    }

    // region Implementation

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerSignUpComponent.builder()
                .appComponent(appComponent)
                .signUpModule(new SignUpModule())
                .build().inject(this);
    }

    @Override
    public void setInProgress(boolean inProgress) {
        setUpdating(inProgress);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        countryCodeView.setEnabled(enabled);
        phoneNumberView.setEnabled(enabled);
        nextBtn.setEnabled(enabled);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_sign_up;
    }

    @Override
    protected boolean isValid() {
        // Silent check used for the button state: the inherited checks plus a phone of at least 5
        // characters, so '1234' keeps the button disabled. Unlike validate, it shows no toast and
        // moves no focus.
        return super.isValid() && !android.text.TextUtils.isEmpty(phoneNumberView.getText()) && phoneNumberView.getText().length() >= 5;
    }

    @Override
    protected void onDataChanged() {
        nextBtn.setEnabled(isValid());
    }

    // endregion

    // region Actions

    @OnClick(R.id.btn_next) void onNextClicked() {
        // validate repeats the checks, but with a toast and focus on the failing field.
        if (!validate()) {
            return;
        }

        signUp();
    }

    @OnClick(R.id.goto_login) void onGotoLoginClick() {
        presenter.goToLogin();
    }

    // endregion

    // region Utils

    private void signUp() {
        // Any '+' is removed from the combined phone string, so '+15551234' becomes '15551234'. It
        // is sent together with the selected country's code, and the fourth argument is passed as
        // null.
        final SignUpUserData data = new SignUpUserData(getNickName(), getBirthday(), getGender(), null,
                getPhone().getPhoneString().replace("+", ""),
                ((PhoneCountry) countryCodeView.getSelectedItem()).getCode());
        presenter.signUp(data);
    }

    @Override
    protected boolean validate() {
        // The inherited checks run first, so the phone is checked and reported only once they
        // pass.
        if (!super.validate()) {
            return false;
        }
        final Editable text = phoneNumberView.getText();
        if (!android.text.TextUtils.isEmpty(text) && text.length() >= 5) {
            return true;
        } else {
            phoneNumberView.requestFocus();
            Toast.makeText(getActivity(), R.string.error_phone_dialog_phone_number, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    private ComplexPhone getPhone() {
        final PhoneCountry country = (PhoneCountry) countryCodeView.getSelectedItem();
        return new ComplexPhone(country, phoneNumberView.getText().toString());
    }

    // endregion

}
