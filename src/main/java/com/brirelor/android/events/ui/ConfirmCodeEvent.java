/*
 * Event carrying a confirmation code string, fixed at construction.
 */
package com.brirelor.android.events.ui;

public class ConfirmCodeEvent {

    public final String code;

    public ConfirmCodeEvent(String code) {
        this.code = code;
    }
}
