/*
 * Confirmation-code page for the user's own phone. It requests a code through the controller's
 * createPhone, checks it through confirmPhone, and passes both resulting bus events to the base
 * class's onPhoneEvent. A successful confirmation is also logged to analytics as "phone_confirm".
 */
package com.brirelor.android.ui;

import com.squareup.otto.Subscribe;
import com.brirelor.android.events.PhoneConfirmedEvent;
import com.brirelor.android.events.PhoneCreatedEvent;
import com.brirelor.android.model.auth.ConfirmationCodeTransport;

public class UserInputConfirmCodeFragment extends BaseInputConfirmCodeFragment {

    @Override
    protected void requestCode(String phone, ConfirmationCodeTransport codeTransport) {
        getController().createPhone(phone, codeTransport);
    }

    @Override
    protected void verifyCode(String phone, String code) {
        getController().confirmPhone(phone, code);
    }

    @Subscribe
    public void onPhoneCreatedEvent(PhoneCreatedEvent event) {
        onPhoneEvent(event);
    }

    @Subscribe
    public void onPhoneConfirmedEvent(PhoneConfirmedEvent event) {
        onPhoneEvent(event);
        if (event.success) {
            analytics.trackDataDialog("phone_confirm");
        }
    }
}
