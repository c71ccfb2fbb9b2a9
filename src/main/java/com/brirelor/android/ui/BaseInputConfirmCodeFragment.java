package com.brirelor.android.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brirelor.android.R;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.events.Event;
import com.brirelor.android.model.auth.ConfirmationCodeTransport;
import com.brirelor.android.widget.DoneDiscardBar;

import javax.inject.Inject;

/**
 * The step where the user types the confirmation code sent to the phone or e-mail given in the
 * step before. Done submits the code; the resend button asks for a new one. The argument
 * "login-option" tells phone (true, the default) from e-mail.
 */
public abstract class BaseInputConfirmCodeFragment extends BaseFragment {

    @Inject ProfileController controller;

    protected EditText codeView;
    protected boolean phoneConfirmation = true;
    /** True when the code was filled in from a received SMS rather than typed. */
    protected boolean codeAutoFilled;

    protected ProfileController getController() {
        return controller;
    }

    /** Asks for a new code for login (a phone or an e-mail) over the transport. */
    protected abstract void requestCode(String login, ConfirmationCodeTransport codeTransport);

    /** Submits the code typed for userId (the phone or e-mail); by default it verifies it. */
    protected void submitCode(String code, String userId) {
        verifyCode(userId, code);
    }

    /** Checks the code for the phone; screens that submit otherwise need not. */
    protected void verifyCode(String phone, String code) {
    }

    /** A result of the request arrived: loading ends. The activity moves on. */
    protected void handleResult(Event event) {
        setLoading(false);
    }

    protected void onPhoneEvent(Event event) {
        handleResult(event);
    }

    private String getLogin() {
        return phoneConfirmation ? controller.getPhone().getPhoneString() : controller.getEmail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            phoneConfirmation = getArguments().getBoolean("login-option", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_confirm_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codeView = (EditText) view.findViewById(R.id.code_view);
        view.findViewById(R.id.resend_code_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoading(true);
                requestCode(getLogin(), phoneConfirmation
                        ? ConfirmationCodeTransport.getDefault() : ConfirmationCodeTransport.EMAIL);
            }
        });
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
                final String code = codeView.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    setLoading(true);
                    submitCode(code, getLogin());
                } else {
                    codeView.setError(getActivity().getString(R.string.invalid_code));
                }
            }
        });
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);
        codeView.setEnabled(isLoading);
    }
}
