/*
 * Immutable request giving what ended wake mode: a button or a notification.
 */
package com.brirelor.android.model.requests;

import lombok.Value;

@Value
public class ExitWakeModeRequest {

    public enum Reason {
        BUTTON,
        NOTIFICATION;

        /**
         * BUTTON serves as the fallback reason.
         */
        public static Reason getDefault() {
            return BUTTON;
        }
    }

    private final Reason reason;
}
