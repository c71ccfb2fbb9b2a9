/*
 * Reports a login confirmation code request; the first argument becomes Event.success and the
 * transport is kept as given for listeners.
 */
package com.brirelor.android.events;

import com.brirelor.android.model.auth.ConfirmationCodeTransport;

/**
 * Event posted when login confirmation code is requested.
 */
public class LoginConfirmationCodeRequestedEvent extends Event {
    public final ConfirmationCodeTransport transport;

    public LoginConfirmationCodeRequestedEvent(boolean cached, ConfirmationCodeTransport transport) {
        super(cached);
        this.transport = transport;
    }
}
