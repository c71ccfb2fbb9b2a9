/*
 * Email entry screen of the login flow. It offers device account names that look like email
 * addresses as autocomplete suggestions. When Done on the activity's bar is pressed, it checks the
 * typed address and asks the controller for a login code sent by email. The answer arrives as a
 * LoginConfirmationCodeRequestedEvent; LoginActivity switches screens on that event, while this
 * fragment only records analytics for it.
 */
package com.brirelor.android.ui.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.squareup.otto.Subscribe;
import com.brirelor.android.R;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.events.LoginConfirmationCodeRequestedEvent;
import com.brirelor.android.model.auth.ConfirmationCodeTransport;
import com.brirelor.android.ui.BaseActivity;
import com.brirelor.android.ui.BaseFragment;
import com.brirelor.android.util.Collections;
import com.brirelor.android.util.Function;
import com.brirelor.android.util.Keyboard;
import com.brirelor.android.util.Predicate;
import com.brirelor.android.widget.DoneDiscardBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import javax.inject.Inject;

public class LoginInputEmailFragment extends BaseFragment {

    @Inject ProfileController controller;
    @Inject AccountManager accountManager;

    /**
     * Set by the view injector, so it stays null until the view has been bound.
     */
    AutoCompleteTextView emailView;

    /*
     * Lifecycle
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.trackDataDialog("show_email_login_dialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_split_login_input_email, container, false);
    }

    @SuppressWarnings("MissingPermission")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Suggest the names of the device accounts that look like e-mail addresses
        Collection<String> accountsList = Collections.transform(
                Collections.filter(Arrays.asList(accountManager.getAccounts()), new Predicate<Account>() {
                    @Override
                    public boolean test(final Account account) {
                        // Keeps only accounts whose name matches Android's email address pattern.
                        return Patterns.EMAIL_ADDRESS.matcher(account.name).matches();
                    }
                }),
                new Function<Account, String>() {
                    @Override
                    public String apply(Account account) {
                        return account.name;
                    }
                });

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_dropdown_item_1line,
                new ArrayList<>(new HashSet<>(accountsList)));

        emailView.setAdapter(adapter);
        // Opens the keyboard on the email field as soon as the view is ready.
        Keyboard.showKeyboard(emailView);
    }

    @Override
    public void onStart() {
        // The Done handler is installed in onStart, and the discard action is left empty.
        super.onStart();

        ((BaseActivity) getActivity()).getDoneDiscardBar().setOnDiscardDoneBarClickListener(
                new DoneDiscardBar.OnDiscardDoneBarClickListener() {

                    @Override
                    public void onDoneClicked(DoneDiscardBar doneDiscardBar) {
                        String email = emailView.getText().toString();
                        if (email.indexOf('@') > 0 && email.indexOf('@') != email.length()-1) {
                            setLoading(true);
                            // Loading is turned on before the request; LoginActivity turns it off
                            // when the code-request event arrives.
                            logLifecycle(email);

                        } else {
                            // Invalid input only shows an error on the field and sends nothing.
                            emailView.setError(getActivity().getString(R.string.register_email_missing_error));
                        }
                    }

                    @Override
                    public void onDiscardClicked(DoneDiscardBar doneDiscardBar) {
                    }
                });
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);
        emailView.setEnabled(isLoading);
    }

    /*
     * Events
     */

    @Subscribe
    public void onLoginConfirmationCodeRequestedEvent(LoginConfirmationCodeRequestedEvent event) {
        // Analytics are recorded only when the event is a success.
        if (event.success) {
            analytics.trackDataDialog("email_enter");
        }
    }

    /*
     * Methods
     */

    protected ProfileController getController() {
        return controller;
    }

    protected void logLifecycle(String email) {
        // The typed address is sent as the login identifier, with EMAIL as the code transport.
        getController().requestLoginCode(email, ConfirmationCodeTransport.EMAIL);
    }
}
