package com.brirelor.android.events;

import com.brirelor.android.model.activity.Settings;

/**
 * Event posted when settings are updated on the server.
 */
public class SettingsUpdatedEvent extends Event {
    public final Settings settings;

    /**
     * Stores settings as given; this class has no form without settings.
     */
    public SettingsUpdatedEvent(boolean cached, Settings settings) {
        super(cached);
        this.settings = settings;
    }
}
