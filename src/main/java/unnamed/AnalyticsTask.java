/*
 * Runs one of three measurement-service calls for a host, and the constructor used picks which
 * one. The Bundle constructor sets type 0, which clears a conditional user property. The listener
 * constructor sets type 1, which fetches conditional user properties. The ScionActivityInfo
 * constructor sets type 2, which sets the current screen. execute reads the host's service when it
 * runs, not at construction, so the service must be set by then. On error, only the fetch reports
 * back, and its listener gets a null result.
 */
package unnamed;

import android.os.Bundle;

/**
 * Measurement call run for an {@link AppMeasurementHost}; {@code type} selects which call is made.
 */
public final class AnalyticsTask extends HostTask {
    /**
     * Selector fixed by the constructor; 0, 1 and 2 are the only values the constructors assign.
     */
    public final int type;
    public final String first;
    public final String second;
    /**
     * Holds a Bundle, a listener or a ScionActivityInfo; execute and onError cast it by type, so
     * the two must match.
     */
    public final Object payload;
    public final AppMeasurementHost host;

    public AnalyticsTask(AppMeasurementHost appMeasurementHost, String firstValue, String secondValue, Bundle bundle) {
        super(appMeasurementHost, true);
        this.host = appMeasurementHost;
        this.type = 0;
        this.first = firstValue;
        this.second = secondValue;
        this.payload = bundle;
    }

    public AnalyticsTask(AppMeasurementHost appMeasurementHost, ScionActivityInfo scionActivityInfo, String firstValue, String secondValue) {
        super(appMeasurementHost, true);
        this.host = appMeasurementHost;
        this.type = 2;
        this.payload = scionActivityInfo;
        this.first = firstValue;
        this.second = secondValue;
    }

    public AnalyticsTask(AppMeasurementHost appMeasurementHost, String firstValue, String secondValue, ConditionalPropertiesListener conditionalPropertiesListener) {
        super(appMeasurementHost, true);
        this.host = appMeasurementHost;
        this.type = 1;
        this.first = firstValue;
        this.second = secondValue;
        this.payload = conditionalPropertiesListener;
    }

    @Override
    public final void execute() {
        int i = this.type;
        if (i == 0) {
            MeasurementService service = this.host.service;
            NullChecks.checkNotNull(service);
            service.clearConditionalUserProperty(this.first, this.second, (Bundle) this.payload);
        } else if (i != 1) {
            MeasurementService service = this.host.service;
            NullChecks.checkNotNull(service);
            service.setCurrentScreenByScionActivityInfo((ScionActivityInfo) this.payload, this.first, this.second, this.timestamp);
        } else {
            MeasurementService service = this.host.service;
            NullChecks.checkNotNull(service);
            service.getConditionalUserProperties(this.first, this.second, (ConditionalPropertiesListener) this.payload);
        }
    }

    @Override
    public void onError() {
        // Types 0 and 2 have no listener waiting for a result, so errors are dropped for them.
        if (this.type != 1) {
            return;
        }
        ((ConditionalPropertiesListener) this.payload).onResult(null);
    }
}
