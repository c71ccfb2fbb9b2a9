/*
 * Confirmation-code screen for login. It passes code requests and code submissions to the
 * controller, choosing phone or email login by the phoneConfirmation flag. The resulting bus
 * events go to the base class's shared result handling. A code delivered by ConfirmCodeEvent is
 * written into the input and marked as auto-filled.
 */
package com.brirelor.android.ui.auth;

import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.brirelor.android.events.LoggedInEvent;
import com.brirelor.android.events.LoginConfirmationCodeRequestedEvent;
import com.brirelor.android.events.ui.ConfirmCodeEvent;
import com.brirelor.android.model.auth.ConfirmationCodeTransport;
import com.brirelor.android.ui.BaseInputConfirmCodeFragment;

public class LoginInputConfirmCodeFragment extends BaseInputConfirmCodeFragment {

    @Override
    protected void requestCode(String confirmationCode, ConfirmationCodeTransport codeTransport) {
        getController().requestLoginCode(confirmationCode, codeTransport);
    }

    @Override
    protected void submitCode(String numericCode, String userId) {
        if (phoneConfirmation) {
            // The same userId and numeric code go to either the phone or the email login call.
            getController().loginWithPhone(userId, numericCode);
        } else {
            getController().loginWithEmail(userId, numericCode);
        }
    }

    /*
     * Events
     */

    @Subscribe
    public void onLoginConfirmationCodeRequestedEvent(LoginConfirmationCodeRequestedEvent event) {
        handleResult(event);
    }

    @Subscribe
    public void onLoggedInEvent(LoggedInEvent event) {
        handleResult(event);
        // Analytics are recorded only for a successful email login, never for phone.
        if (event.success && !phoneConfirmation) {
            analytics.trackDataDialog("email_confirm");
        }
    }

    @Subscribe
    public void onConfirmCodeEvent(ConfirmCodeEvent event) {
        // LoginActivity posts this event when an intent's URI carries a code, so the field is
        // filled without typing.
        codeView.setText(event.code);
        codeAutoFilled = true;
    }

    /*
     * Methods
     */

    public static LoginInputConfirmCodeFragment newInstance(boolean phoneConfirmation) {
        LoginInputConfirmCodeFragment fragment = new LoginInputConfirmCodeFragment();
        Bundle args = new Bundle(1);
        // The flag is stored under the login-option key; LoginActivity passes true for phone
        // login.
        args.putBoolean("login-option", phoneConfirmation);
        fragment.setArguments(args);
        return fragment;
    }
}
