/*
 * Sends analytics events through an EasyTracker. Each feature helper fixes the event category and
 * passes the caller's string as the action. Every helper funnels into trackEvent, which builds one
 * event hit and sends it at once.
 */
package com.brirelor.android.analytics;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Analytics {

    @Inject
    EasyTracker tracker;

    @Inject
    public Analytics(EasyTracker tracker) {
        this.tracker = tracker;
    }

    public void trackEvent(String category, String event) {
        // Label and value are null, so only category and action are reported; for example
        // trackInvite("sent") sends category "invite" with action "sent".
        tracker.send(MapBuilder.createEvent(category, event, null, null).build());
    }

    public void trackInvite(String event) {
        trackEvent("invite", event);
    }

    public void trackDataDialog(String event) {
        trackEvent("data_dialog", event);
    }

    public void trackAppRate(String event) {
        trackEvent("app_rate", event);
    }

    public void trackAlarms(String event) {
        trackEvent("alarms", event);
    }

    public void trackCommunity(String event) {
        trackEvent("community", event);
    }

    public void trackActivity(String event) {
        trackEvent("activity", event);
    }

    public void trackWakeup(String event) {
        trackEvent("wakeup", event);
    }

    public void trackProfile(String event) {
        trackEvent("profile", event);
    }

    public void trackSettings(String event) {
        trackEvent("settings", event);
    }

    public void trackVoicemail(String event) {
        trackEvent("voicemail", event);
    }
}
