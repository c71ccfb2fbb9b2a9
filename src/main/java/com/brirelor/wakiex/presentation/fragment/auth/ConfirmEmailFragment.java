/*
 * Confirmation screen for an e-mail address. newInstance stores the address and a token in the
 * arguments; onViewCreated shows the address and passes both to the presenter. A full four-digit
 * code goes to the presenter's confirmEmail. The presenter reports progress through setInProgress,
 * which locks input while busy and afterwards clears the field and reopens the keyboard.
 * Dependencies come from the Dagger component built in setupComponent.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerConfirmEmailComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.ConfirmEmailModule;
import com.brirelor.android.util.Keyboard;
import com.brirelor.wakiex.presentation.presenter.auth.IConfirmEmailPresenter;
import com.brirelor.wakiex.presentation.view.auth.IConfirmEmailView;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

public class ConfirmEmailFragment extends BaseConfirmationFragment<IConfirmEmailPresenter> implements IConfirmEmailView {

    @BindView(R.id.email) TextView emailView;

    /**
     * These argument keys must match the ones read back in onViewCreated.
     */
    public static ConfirmEmailFragment newInstance(String email, String token) {
        Bundle arguments = new Bundle();
        arguments.putString("ARG_EMAIL", email);
        arguments.putString("ARG_TOKEN", token);

        ConfirmEmailFragment fragment = new ConfirmEmailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_confirm_email;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String email = getArguments().getString("ARG_EMAIL");
        String token = getArguments().getString("ARG_TOKEN");
        emailView.setText(email);

        // The cast requires the host activity to implement IInputUserInfoView.
        presenter.init(getActivity(), this, (IInputUserInfoView) getActivity(), email, token);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    protected void submitCode() {
        // Called by the base class's watcher once the field holds exactly four characters.
        presenter.confirmEmail(codeInput.getText().toString());
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerConfirmEmailComponent.builder()
                .appComponent(appComponent)
                .confirmEmailModule(new ConfirmEmailModule())
                .build()
                .inject(this);
    }

    @Override
    public void setInProgress(boolean inProgress) {
        // Unlike the phone screens, which call setUpdating, progress here only toggles the enabled
        // state.
        setEnabled(!inProgress);
        if (!inProgress) {
            // Clearing leaves length 0, so the code watcher does not submit again.
            codeInput.getText().clear();
            codeInput.post(() -> Keyboard.showKeyboard(codeInput));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only delegates; the code field itself is disabled by BaseConfirmationFragment.
        super.setEnabled(enabled);
    }

}
