/*
 * Shows the phone-login screen: a country-code spinner filled from the bundled countries.json
 * asset and sorted by name, and a phone number field capped at 15 characters. Pressing done or
 * enter on the keyboard, or the continue menu item, runs validate. If the field has at least 5
 * characters, requestCode combines the selected country and the typed number into one phone string
 * and passes it to the presenter. The presenter is set up in onViewCreated with the host activity
 * and released in onDestroy, and it reports back through setInProgress and setEnabled.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.brirelor.wakiex.presentation.activity.base.BaseActivity;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerInputPhoneComponent;
import com.brirelor.wakiex.presentation.dagger.module.InputPhoneModule;
import com.brirelor.android.util.Keyboard;
import com.brirelor.wakiex.presentation.fragment.BasePresentedFragment;
import com.brirelor.wakiex.presentation.model.ComplexPhone;
import com.brirelor.wakiex.presentation.model.PhoneCountry;
import com.brirelor.wakiex.presentation.presenter.auth.IInputPhonePresenter;
import com.brirelor.wakiex.presentation.ui.adapter.auth.CountryCodesAdapter;
import com.brirelor.wakiex.presentation.view.auth.IInputPhoneView;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class InputPhoneFragment extends BasePresentedFragment<IInputPhonePresenter>
        implements IInputPhoneView {

    /**
     * Assigned by InputPhoneFragment_MembersInjector when setupComponent runs. assetManager and
     * gson read the country list, and wsSettings supplies the country to preselect.
     */
    @Inject protected Gson gson;
    @Inject protected AssetManager assetManager;
    @Inject protected WsSettings wsSettings;

    /**
     * Assigned by InputPhoneFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.phone_country_code) Spinner countryCodeView;
    @BindView(R.id.phone_number) EditText phoneNumberView;
    @BindView(R.id.goto_registration) TextView gotoRegistrationView;

    /**
     * Kept from onCreateOptionsMenu so setEnabled can toggle the continue item. It stays null
     * until the menu has been created.
     */
    private MenuItem nextMenuItem;

    // region Factory

    public static InputPhoneFragment newInstance() {
        // The bundle is empty; it only gives the fragment non-null arguments.
        Bundle args = new Bundle();
        InputPhoneFragment fragment = new InputPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // endregion

    // region Base lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the continue item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).showToolbarShadow(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The underline flag is ORed into the current flags, so the paint flags already set are
        // kept.
        gotoRegistrationView.setPaintFlags(gotoRegistrationView.getPaintFlags() |
                Paint.UNDERLINE_TEXT_FLAG);

        // Input stops at 15 characters; validate separately requires at least 5.
        phoneNumberView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
        phoneNumberView.setOnEditorActionListener((v, actionId, event) -> {
            // Covers both the soft keyboard's done action, where event may be null, and a hardware
            // enter key. Only the key-down event counts, so the matching key-up does not submit
            // again. When validation fails this returns false, so the editor's default handling
            // still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null &&
                    event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                if (validate()) {
                    requestCode();
                    return true;
                }
            }
            return false;
        });

        final CountryCodesAdapter countryCodesAdapter = new CountryCodesAdapter(getFullPhoneCountryList(), false);
        countryCodeView.setAdapter(countryCodesAdapter);
        // A result of -1 leaves the spinner at its default first position.
        final int selectedCountryPosition =
                countryCodesAdapter.getItemPositionByCountryCode(wsSettings.getCountryCode());
        if (selectedCountryPosition != -1) countryCodeView.setSelection(selectedCountryPosition);

        // Asks for the keyboard 150 ms later rather than during view creation.
        phoneNumberView.postDelayed(() -> Keyboard.INSTANCE.showKeyboard(phoneNumberView), 150L);

        // The cast throws ClassCastException if the host activity does not implement
        // IInputUserInfoView.
        presenter.init(getActivity(), this, (IInputUserInfoView) getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        getSupportActionBar().setTitle(R.string.title_login_eith_phone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is nulled after its own onDestroy; requestCode checks for null, so a late
        // call does nothing.
        presenter.onDestroy();
        presenter = null;
    }

    // endregion

    // region OptionsMenu

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_continue, menu);
        this.nextMenuItem = menu.findItem(R.id.action_continue);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_continue:
                // Returns true whether or not validation passes, so the item click is always
                // consumed.
                if (validate()) requestCode();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // endregion

    // region Implementation

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // gson, assetManager and wsSettings stay null until this inject call has run.
        DaggerInputPhoneComponent.builder()
                .appComponent(appComponent)
                .inputPhoneModule(new InputPhoneModule())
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
        // Requires the options menu to exist, because nextMenuItem is assigned in
        // onCreateOptionsMenu.
        nextMenuItem.setEnabled(enabled);
    }

    // endregion

    // region Actions

    @OnClick(R.id.goto_registration) void onGoToRegistrationClick() {
        presenter.goToRegistration();
    }

    // endregion

    // region Utils

    private void requestCode() {
        // ComplexPhone builds the final string from the selected PhoneCountry and the raw text of
        // the field.
        String readyPhone = getPhone().getPhoneString();
        if (presenter != null) presenter.requestCode(readyPhone);
    }

    private boolean validate() {
        final Editable text = phoneNumberView.getText();
        // Counts the characters as typed, not digits, so '1234' is rejected and '12345' is
        // accepted.
        if (!TextUtils.isEmpty(text) && text.length() >= 5) {
            return true;
        } else {
            // On failure the field takes focus and a long toast is shown; both callers then skip
            // requestCode.
            phoneNumberView.requestFocus();
            Toast.makeText(getActivity(), R.string.error_phone_dialog_phone_number, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    private ComplexPhone getPhone() {
        final PhoneCountry country = (PhoneCountry) countryCodeView.getSelectedItem();
        return new ComplexPhone(country, phoneNumberView.getText().toString());
    }

    private List<PhoneCountry> getFullPhoneCountryList() {
        return readCountries(assetManager, gson);
    }

    /**
     * Parses the asset as a JSON array of PhoneCountry and sorts it by name, ignoring case, so
     * 'albania' comes before 'Brazil'. If opening or reading throws IOException, the error is
     * logged and the list created above is returned empty, so the spinner has no entries. The
     * stream is closed in finally, and any failure to close it is ignored.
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

    // endregion

}
