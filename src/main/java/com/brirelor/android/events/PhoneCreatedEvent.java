/*
 * Adds a PhoneResponse to the confirmation-code event, so one object carries success, transport
 * and the phone result together.
 */
package com.brirelor.android.events;

import com.brirelor.android.model.auth.ConfirmationCodeTransport;
import com.brirelor.android.model.profile.PhoneResponse;

public class PhoneCreatedEvent extends LoginConfirmationCodeRequestedEvent {
    public final PhoneResponse response;

    public PhoneCreatedEvent(boolean cached, ConfirmationCodeTransport transport, PhoneResponse response) {
        super(cached, transport);
        this.response = response;
    }
}
