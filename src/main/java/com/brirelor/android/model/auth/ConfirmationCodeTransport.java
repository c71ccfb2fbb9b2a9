/*
 * Channels for delivering a confirmation code; getDefault returns SMS.
 */
package com.brirelor.android.model.auth;

public enum ConfirmationCodeTransport {

    SMS,
    CALL,
    EMAIL;

    public static ConfirmationCodeTransport getDefault() {
        return SMS;
    }

}
