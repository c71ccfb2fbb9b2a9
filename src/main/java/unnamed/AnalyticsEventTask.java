/*
 * Runs one of two requests against the client's measurement service, with the mode fixed by the
 * constructor used. The Bundle constructor sets kind 1, and execute then logs an event with the
 * task's timestamp and elapsed realtime. The callback constructor sets kind 0, and execute then
 * requests user properties that are delivered to the BundleCallback. Both paths require
 * client.service to be non-null when execute runs. In kind 0, cancel passes null to the callback,
 * so the callback still receives a result.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class AnalyticsEventTask extends ServiceTask {
    /**
     * Selects the payload's type: 0 means payload is a BundleCallback; any other value takes the
     * event-logging path with payload as a Bundle.
     */
    public final int kind;
    public final MeasurementClient client;
    public final Object payload;
    public final String origin;
    public final String key;
    public final boolean flag;

    public AnalyticsEventTask(MeasurementClient client, String origin, String key, Bundle bundle, boolean flag) {
        super(client, true);
        this.kind = 1;
        this.client = client;
        this.origin = origin;
        this.key = key;
        this.payload = bundle;
        this.flag = flag;
    }

    @Override // unnamed.ServiceTask
    public final void execute() {
        int kind = this.kind;
        MeasurementClient client = this.client;
        switch (kind) {
            case 0:
                MeasurementService service = client.service;
                Tasks.checkNotNull(service);
                service.getUserProperties(this.origin, this.key, this.flag, (BundleCallback) this.payload);
                return;
            default:
                // These are fields inherited from ServiceTask; the values at execute time are the
                // ones sent with the event.
                long timestamp = this.timestamp;
                long elapsedRealtime = this.elapsedRealtime;
                MeasurementService eventService = client.service;
                Tasks.checkNotNull(eventService);
                eventService.logEventWithElapsedTime(this.origin, this.key, (Bundle) this.payload, this.flag, true, timestamp, elapsedRealtime);
                return;
        }
    }

    @Override // unnamed.ServiceTask
    public void cancel() {
        switch (this.kind) {
            case 0:
                ((BundleCallback) this.payload).onResult(null);
                return;
            default:
                return;
        }
    }

    public AnalyticsEventTask(MeasurementClient client, String origin, String key, boolean flag, BundleCallback callback) {
        super(client, true);
        this.kind = 0;
        this.client = client;
        this.origin = origin;
        this.key = key;
        this.flag = flag;
        this.payload = callback;
        Objects.requireNonNull(client);
    }
}
