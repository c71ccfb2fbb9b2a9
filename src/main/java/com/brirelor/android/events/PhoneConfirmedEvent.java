package com.brirelor.android.events;

/**
 * Event posted when phone number is confirmed on the server.
 */
public class PhoneConfirmedEvent extends Event {
    /**
     * Carries only the cached flag; no phone data is attached.
     */
    public PhoneConfirmedEvent(boolean cached) {
        super(cached);
    }
}
