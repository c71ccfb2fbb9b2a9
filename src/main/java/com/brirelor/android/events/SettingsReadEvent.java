/*
 * Reports a settings read, holding the Settings received or null.
 */
package com.brirelor.android.events;

import com.brirelor.android.model.activity.Settings;

/**
 * Event posted when settings are read from server.
 */
public class SettingsReadEvent extends Event {
    public final Settings settings;

    public SettingsReadEvent(boolean cached) {
        // Delegates with null settings, so listeners must null-check settings.
        this(cached, null);
    }

    public SettingsReadEvent(boolean cached, Settings settings) {
        super(cached);
        this.settings = settings;
    }
}
