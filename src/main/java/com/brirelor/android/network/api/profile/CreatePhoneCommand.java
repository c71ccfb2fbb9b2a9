/*
 * Registers a phone number together with the ConfirmationCodeTransport chosen for its confirmation
 * code, and returns the service's PhoneResponse.
 */
package com.brirelor.android.network.api.profile;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.auth.ConfirmationCodeTransport;
import com.brirelor.android.model.profile.PhoneResponse;
import com.brirelor.android.model.requests.CreatePhoneRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class CreatePhoneCommand extends BrirelorCommand<PhoneResponse> {

    private final String phoneNumber;
    private final ConfirmationCodeTransport transport;

    public CreatePhoneCommand(String phoneNumber, ConfirmationCodeTransport transport) {
        super(PhoneResponse.class);
        this.phoneNumber = phoneNumber;
        this.transport = transport;
    }

    @Override
    protected BrirelorResponse<PhoneResponse> fetchResponse() {
        // Both values are passed to CreatePhoneRequest as given; neither the number's format nor a
        // null transport is checked in this class.
        return getService().createPhone(new CreatePhoneRequest(phoneNumber, transport));
    }
}
