/*
 * Screen where the user enters an e-mail address to receive a confirmation code. The field
 * suggests distinct device account names that look like e-mail addresses, read through the
 * injected AccountManager. The keyboard's done or enter action and the continue menu item run the
 * same validate() check. Only an address that passes is sent to the presenter's requestCode. The
 * presenter toggles the screen through setInProgress and setEnabled; setEnabled also covers the
 * continue menu item, which exists only after onCreateOptionsMenu has run.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import butterknife.BindView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.foundation.Collections;
import com.brirelor.wakiex.presentation.activity.base.BaseActivity;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerInputEmailComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputEmailModule;
import com.brirelor.android.util.Keyboard;
import com.brirelor.wakiex.presentation.fragment.BasePresentedFragment;
import com.brirelor.wakiex.presentation.presenter.auth.IInputEmailPresenter;
import com.brirelor.wakiex.presentation.view.auth.IInputEmailView;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import javax.inject.Inject;

public class InputEmailFragment extends BasePresentedFragment<IInputEmailPresenter> implements IInputEmailView {

    /**
     * Set by the Dagger component built in setupComponent and read in onViewCreated to collect
     * account names.
     */
    @Inject AccountManager accountManager;

    @BindView(R.id.email) AutoCompleteTextView emailInput;

    /**
     * Null until onCreateOptionsMenu runs; setEnabled reads it.
     */
    private MenuItem nextMenuItem;

    public InputEmailFragment() { }

    /**
     * The bundle is empty, but setting it makes getArguments() return a non-null value.
     */
    public static InputEmailFragment newInstance() {
        Bundle arguments = new Bundle();

        InputEmailFragment fragment = new InputEmailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emailInput.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the IME done action or a hardware Enter key-down; key-up events and other
            // keys fall through.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null &&
                            event.getAction() == KeyEvent.ACTION_DOWN &&
                            event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // Returns true only when the address was sent; a failed check falls through to
                // false and leaves the default editor handling in place.
                if (validate()) {
                    requestCode();
                    return true;
                }
            }
            return false;
        });

        // Delayed 150 ms so the keyboard opens after the field is attached and laid out.
        emailInput.postDelayed(() -> Keyboard.INSTANCE.showKeyboard(emailInput), 150);

        Account[] accounts = accountManager.getAccounts();

        // Suggest distinct device account names that look like e-mail addresses
        Collection<String> accountList = Collections.map(
                Collections.filter(Arrays.asList(accounts),
                        account -> Patterns.EMAIL_ADDRESS.matcher(account.name).matches()),
                account -> account.name);

        // The HashSet removes repeated names, e.g. one address registered by two account types,
        // and does not keep the accounts' order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, new ArrayList<>(new HashSet<>(accountList)));
        emailInput.setAdapter(adapter);

        // The cast requires the host activity to implement IInputUserInfoView.
        presenter.init(getActivity(), this, (IInputUserInfoView) getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        getSupportActionBar().setTitle(R.string.title_login_with_email);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).showToolbarShadow(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_continue, menu);
        // Kept so that setEnabled can disable the continue action while a request runs.
        nextMenuItem = menu.findItem(R.id.action_continue);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_continue) {
            if (validate()) {
                requestCode();
            }
            // The click is consumed even when validation fails, so the toast is the only response.
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerInputEmailComponent.builder()
                .appComponent(appComponent)
                .inputEmailModule(new InputEmailModule())
                .build()
                .inject(this);
    }

    @Override
    public void setInProgress(boolean inProgress) {
        setUpdating(inProgress);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        emailInput.setEnabled(enabled);
        // Assumes the menu has been created; the item is found in onCreateOptionsMenu.
        nextMenuItem.setEnabled(enabled);
    }

    private boolean validate() {
        String serverEmail = emailInput.getText().toString();
        int atPos = serverEmail.indexOf('@');
        if (atPos <= 0 || atPos == serverEmail.length() - 1) {
            Toast.makeText(getActivity(), R.string.error_email_dialog_email, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private void requestCode() {
        // Reads the field again, so it sends exactly the text that validate() just checked.
        String serverEmail = emailInput.getText().toString();
        presenter.requestCode(serverEmail);
    }

}
